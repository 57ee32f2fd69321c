/*
 * Shows another user's profile for the id in the "userStringId" extra. onCreate lays out five
 * lists, observes ItInfoViewModel's live data, wires the hello and follow buttons and then calls
 * load. All of this runs again on each recreation, so a rotation reloads the profile. The info
 * answer fills the user and followed fields, which the hello and follow handlers later read, so
 * those handlers expect info to have arrived first. onDestroy cancels what ObjectTracker holds
 * under this activity's toString before the base class tears down.
 */
package com.lannelio.woo.ui.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lannelio.woo.ui.vip.DiamondActivity;
import com.lannelio.woo.ui.vip.VipActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.event.HelloEvent;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.social.im.util.ImMessageSender;
import com.woolookme.woo.app.R;
import com.woolookme.woo.app.databinding.ActivityItInfoBinding;

import org.greenrobot.eventbus.EventBus;

import app.core.base.dialog.PopupDialog;
import app.core.common.base.StatusBarActivity;
import app.core.common.manager.ObjectTracker;
import app.core.common.util.AppUtils;
import app.core.common.util.ToastUtil;
import app.userinfo.ErrorDataNoopObserver;
import app.userinfo.ItInfoErrorObserver;
import app.userinfo.ItInfoLoadingObserver;
import app.userinfo.OtherImageObserver;
import app.userinfo.OtherVideoObserver;
import app.userinfo.RankAdapter;
import app.userinfo.ScoreTagAdapter;
import app.userinfo.SpaceItemDecoration;
import app.userinfo.UrlDataNoopObserver;
import app.userinfo.UrlShowObserver;
import app.userinfo.UserGiftAdapter;
import base.dialog.ConfirmDialog;

/** Another user's profile. */
public class ItInfoActivity extends StatusBarActivity<ActivityItInfoBinding> implements OnItemClickListener {
    /**
     * Each photo is a url string, so it serves as its own image.
     */
    public final OtherMediaAdapter<String> imageAdapter = new OtherMediaAdapter<String>() {
        @Override
        protected String imageOf(String photo) {
            return photo;
        }
    };
    /**
     * A video shows its owner's small icon. A video with no user hands a null image to the loader.
     */
    public final OtherMediaAdapter<VideoBean> videoAdapter = new OtherMediaAdapter<VideoBean>() {
        @Override
        protected String imageOf(VideoBean video) {
            return video.user == null ? null : video.user.smallIcon;
        }
    };
    public final UserGiftAdapter giftAdapter = new UserGiftAdapter();
    public final RankAdapter rankAdapter = new RankAdapter();
    public final ScoreTagAdapter scoreAdapter = new ScoreTagAdapter();
    /**
     * Both fields are replaced by each info answer, and followed also flips with each follow
     * result. Before any info, followed is false, so a first tap on follow asks to follow.
     */
    public UserBean user;
    public boolean followed;
    private ItInfoViewModel viewModel;

    public static void start(Context context, String userStringId) {
        context.startActivity(new Intent(context, ItInfoActivity.class).putExtra("userStringId", userStringId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the binding from a layout inflated with no parent. It must be set before any vb
        // field below is used.
        vb = new ActivityItInfoBinding(LayoutInflater.from(this).inflate(R.layout.activity_it_info, null));
        setContentView(vb.root);
        // Photos and videos use three columns and gifts use four. Rank and score each scroll in a
        // single horizontal row, with score spaced by SpaceItemDecoration(16).
        vb.rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        vb.rvPhotos.setAdapter(imageAdapter);
        vb.rvVideos.setLayoutManager(new GridLayoutManager(this, 3));
        vb.rvVideos.setAdapter(videoAdapter);
        vb.rvGifts.setLayoutManager(new GridLayoutManager(this, 4));
        vb.rvGifts.setAdapter(giftAdapter);
        vb.rvRank.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        vb.rvRank.setAdapter(rankAdapter);
        vb.rvScore.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        vb.rvScore.addItemDecoration(new SpaceItemDecoration(16));
        vb.rvScore.setAdapter(scoreAdapter);

        String userStringId = getIntent().getStringExtra("userStringId");
        viewModel = new ViewModelProvider(this).get(ItInfoViewModel.class);
        // Both observers on startLiveData run for every request start.
        viewModel.startLiveData.observe(this, new ItInfoLoadingObserver(this));
        viewModel.startLiveData.observe(this, new UrlShowObserver(this));
        viewModel.errorLiveData.observe(this, new ItInfoErrorObserver(this));
        // Hides both loading indicators, then reads info.user's nickname and icon at once, so user
        // must be non-null.
        viewModel.infoLiveData.observe(this, info -> {
            loadingHide();
            vb.layoutLoading.root.setVisibility(View.GONE);
            user = info.user;
            followed = info.followed;
            vb.tvName.setText(user.nickname);
            vb.tvFollow.setText(followed ? R.string.un_follow : R.string.follow);
            AppUtils.loadCircleImage(vb.ivAvatar, user.icon, vb.ivAvatar, 0, 0,
                    R.mipmap.ic_default_circle_portriat, R.mipmap.ic_default_circle_portriat);
        });
        viewModel.imageLiveData.observe(this, new OtherImageObserver(this));
        viewModel.videoLiveData.observe(this, new OtherVideoObserver(this));
        viewModel.listLiveData.observe(this, rankAdapter::setList);
        viewModel.giftsLiveData.observe(this, gifts -> giftAdapter.setList(gifts.gifts));
        viewModel.scoreLiveData.observe(this, score -> scoreAdapter.setList(score.tags));
        viewModel.scoreErrorLiveData.observe(this, new ErrorDataNoopObserver(this));
        // Records the greeting locally first, then posts a HelloEvent so other screens hear of it.
        // Last, it sends a one-to-one text with the hi string to the user's IM account.
        viewModel.helloLiveData.observe(this, hello -> {
            ToastUtil.show(R.string.nice_to_meet_you, Toast.LENGTH_SHORT);
            markGreeted();
            EventBus.getDefault().post(new HelloEvent(user.userStringId));
            ImMessageSender.send(MessageBuilder.createTextMessage(user.imId, SessionTypeEnum.P2P, getString(R.string.hi)),
                    false, user.country, null);
        });
        viewModel.helloErrorLiveData.observe(this, error -> {
            // as on Home: 14 = no free greetings and no diamonds, 27 = greeted already
            if (error.code == 14) {
                // Confirming opens the diamond page; cancelling does nothing here.
                PopupDialog dialog = new PopupDialog(this, getString(R.string.five_say_hello_to_recharge));
                dialog.onConfirmListener = new ConfirmDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        DiamondActivity.start(ItInfoActivity.this);
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                dialog.show(vb.root);
            } else if (error.code == 27) {
                // Treated like a success without the toast: the hello button is only disabled.
                markGreeted();
            } else {
                // Shows a toast and leaves the hello button enabled for another try.
                ToastUtil.show(getString(R.string.sayhi_failed), Toast.LENGTH_SHORT);
            }
        });
        viewModel.actionStartLiveData.observe(this, new UrlDataNoopObserver(this));
        viewModel.actionLiveData.observe(this, result -> {
            // The answer must be a Boolean: anything else throws on the cast, and null throws on
            // unboxing.
            followed = (Boolean) result;
            vb.tvFollow.setText(followed ? R.string.un_follow : R.string.follow);
            ToastUtil.show(followed ? R.string.follow_suc : R.string.unfollow_suc, Toast.LENGTH_SHORT);
        });
        // Both follow and unfollow failures show the same toast and leave followed unchanged.
        viewModel.actionErrorLiveData.observe(this, error -> ToastUtil.show(R.string.follow_error, Toast.LENGTH_SHORT));
        vb.tvHello.setOnClickListener(v -> viewModel.sayHello(userStringId));
        // One button toggles the state, always asking for the opposite of followed.
        vb.tvFollow.setOnClickListener(v -> viewModel.follow(userStringId, !followed));
        viewModel.load(userStringId);
    }

    /**
     * Sets the local user's hi flag and disables hello, so this screen sends no second greeting.
     */
    private void markGreeted() {
        user.hi = true;
        vb.tvHello.setEnabled(false);
    }

    /** A tap on a video: a viewer without VIP is offered the VIP page. */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Reads the video adapter's level whichever adapter sent the tap, and ignores the
        // position.
        if (videoAdapter.vipLevel != 1) {
            VipActivity.start(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels under this activity's toString key before super.onDestroy runs.
        ObjectTracker.Holder.INSTANCE.cancel(toString());
        super.onDestroy();
    }
}
