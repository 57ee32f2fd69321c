package app.main.listener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.http.request.VideoRepository;
import com.app.main.ui.callback.DiamondCallback;
import com.app.main.ui.callback.NeedUploadAvatarCallback;
import com.app.main.ui.callback.UnreadCountCallback;
import com.app.main.ui.callback.UserFollowCallback;
import com.app.main.ui.dialog.UploadTipPopup;
import com.views.app.layout.binding.FragmentOwnBinding;
import com.woolookme.woo.app.R;
import com.lannelio.woo.ui.follow.FollowActivity;
import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woo.ui.main.UploadPhotoActivity;
import com.lannelio.woo.ui.setting.EditInfoActivity;
import com.lannelio.woo.ui.setting.MyLevelActivity;
import com.lannelio.woo.ui.setting.SettingActivity;
import com.lannelio.woo.ui.setting.SystemMsgActivity;
import com.lannelio.woo.ui.setting.UserInformationViewModel;
import com.lannelio.woo.ui.userinfo.UploadAvatarActivity;
import com.lannelio.woo.ui.vip.DiamondActivity;
import com.lannelio.woo.ui.vip.VipActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.woodata.entities.response.NeedUploadAvatarRsp;
import com.lannelio.woodata.entities.response.UserFollowRe;
import com.lannelio.woodata.event.UnreadMsgEvent;
import com.lannelio.woodata.local.KeyValueData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.core.base.fragment.BaseFragment;
import app.core.common.base.StatusBarActivity;
import app.core.common.manager.ObjectTracker;
import app.core.common.util.AppUtils;
import app.core.common.util.ToastUtil;
import me.jessyan.autosize.utils.ScreenUtils;

public class MineFragment extends BaseFragment<UserInformationViewModel, FragmentOwnBinding, UserBean> {

    public UploadTipPopup uploadTipPopup;
    public Observer<MyLevelRe> myLevelObserver;
    /** The unread icon's pulse: one at a time, cancelled with the view. */
    public AnimatorSet msgIconAnimator;

    public static String formatDate(MineFragment fragment, long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(timestamp);
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date.getTime());
    }

    public void openMessageTab(View view) {
        if (getActivity() != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            ViewPager viewPager = mainActivity.vb.viewPager;
            if (viewPager != null) {
                viewPager.setCurrentItem(2, false);
                mainActivity.vb.bottomNavigation.setSelectedItemId(R.id.menu_msg);
            }
        }
    }

    public void onVisitorsClick(View view) {
        ObjectTracker.Holder.INSTANCE.requestVip(this.toString(), new VisitorsRouteCallback(this));
    }


    public final void bindUserInfo(UserBean userInfo) {
        AppUtils.loadImage(getContext(), userInfo.smallIcon, binding.ivAvatar, binding.ivAvatar.getWidth(), binding.ivAvatar.getHeight(), R.mipmap.icon_placeholder,R.mipmap.icon_placeholder);
        binding.tvName.setText(userInfo.nickname);

        // 显示用户的ID
        binding.tvContent.setText(String.format(getResources().getString(R.string.id),
                userInfo.userId + ""));
        KeyValueData.getInstance().setLoginUser(userInfo);

        binding.tvVisitors.setVisibility(userInfo.recentVisitorSize > 0 ? View.VISIBLE : View.GONE);
        binding.tvVisitors.setText(userInfo.recentVisitorSize + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUnreadMsgEvent(UnreadMsgEvent event) {
        if (event.unreadNum > 0) {
            //设置消息回执动画
            if (msgIconAnimator == null || !msgIconAnimator.isRunning()) {
                AnimatorSet set = msgIconAnimator = new AnimatorSet();
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.ivMsgIcon, "scaleX",
                        1.0f, 0.5f, 1.0f, 0.5f, 1.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.ivMsgIcon, "scaleY",
                        1.0f, 0.5f, 1.0f, 0.5f, 1.0f);
                scaleX.setRepeatCount(ObjectAnimator.INFINITE);
                scaleY.setRepeatCount(ObjectAnimator.INFINITE);
                scaleY.setRepeatMode(ObjectAnimator.RESTART);
                scaleX.setRepeatMode(ObjectAnimator.RESTART);
                set.play(scaleX).with(scaleY);//两个动画同时开始
                set.setDuration(2000);
                set.setInterpolator(new LinearInterpolator());
                set.start();
            }
            //消息消息显示
            binding.llMsg.setVisibility(View.VISIBLE);
            binding.tvNewMsg.setText(getResources().getString(R.string.mine_msg, event.unreadNum + ""));
        } else {
            binding.llMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        uploadTipPopup = new UploadTipPopup(getActivity());

        myLevelObserver = new Observer<MyLevelRe>() {
            @Override
            public void onChanged(MyLevelRe data) {
                if (null != data && data.level > 0) {
                    AppUtils.loadImage(getContext(), data.levelSmallIcon, binding.ivLevel, -1, -1, R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
                }
            }
        };
        viewModel.myLevelData.observe(getViewLifecycleOwner(), myLevelObserver);

        viewModel.diamondData.observe(getViewLifecycleOwner(), assetsData -> {
            //显示剩余钻石
            if (assetsData.stone > 0) {
                binding.tvDiamond.setText(assetsData.stone + "");
                binding.tvDiamond.setVisibility(View.VISIBLE);
            } else {
                binding.tvDiamond.setVisibility(View.GONE);
            }
        });

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.llTop.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight();
        binding.llTop.setLayoutParams(layoutParams);

        //编辑信息页
        binding.llUser.setOnClickListener(v -> EditInfoActivity.start(getContext()));

        //VIP会员页面
        binding.llVip.setOnClickListener(v -> VipActivity.start(getContext()));

        //钻石页面
        binding.llDiamond.setOnClickListener(v -> DiamondActivity.start(getContext()));

        //设置页面
        binding.llSettings.setOnClickListener(v -> SettingActivity.start(getContext()));

        //切换到消息tab
        binding.llMsg.setOnClickListener(this::openMessageTab);

        //切换到更换Avatar的页面
        binding.rlAvatar.setOnClickListener(v -> UploadAvatarActivity.start(getContext()));

        //关闭消息提示
        binding.ivMsgBack.setOnClickListener(v -> binding.llMsg.setVisibility(View.GONE));

        //图片上传页面
        binding.ivUpload.setOnClickListener(v -> UploadPhotoActivity.start(getContext()));

        //浏览过此人的人
        binding.llVisitors.setOnClickListener(this::onVisitorsClick);

        //系统消息
        binding.rlNotify.setOnClickListener(v -> SystemMsgActivity.start(getContext()));

        //Friend好友页面
        binding.llBuddy.setOnClickListener(v -> FollowActivity.start(getContext(), 0));

        //Follow关注人页面
        binding.llAttention.setOnClickListener(v -> FollowActivity.start(getContext(), 1));

        //粉丝页面
        binding.llFans.setOnClickListener(v -> FollowActivity.start(getContext(), 2));

        //Level页面
        binding.llMyLevel.setOnClickListener(v -> MyLevelActivity.start(getContext()));

        // 接收查询用户信息
        viewModel.userInfoData.observe(getViewLifecycleOwner(), this::bindUserInfo);

        viewModel.reloadData.observe(getViewLifecycleOwner(), item -> viewModel.loadUserInfo());

        // 监听新的消息数
        viewModel.unreadCountData.observe(getViewLifecycleOwner(), num -> binding.tvUnread.setVisibility(num > 0 ? View.VISIBLE : View.GONE));

        // 接收用户的好友，关注，粉丝数
        viewModel.followData.observe(getViewLifecycleOwner(), this::showFollowStats);

        viewModel.needUploadAvatarData.observe(getViewLifecycleOwner(), this::showUploadAvatarTip);

        UserBean userInfo = KeyValueData.getInstance().getLoginUser();
        bindUserInfo(userInfo);
    }


    @Override
    public void onLoadSuccess(UserBean data) {
        onLoadComplete();
    }

    @Override
    public void onLoadError(ErrorData error) {
        ToastUtil.show(getResources().getString(R.string.network_is_not_available), Toast.LENGTH_SHORT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_own, container, false);
        int id;
        // 逐个查找必需的控件，缺少任何一个都会抛出异常
        missingId:
        {
            id = R.id.iv_avatar;
            ImageView ivAvatar = view.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.iv_camera;
            ImageView ivCamera = view.findViewById(id);
            if (ivCamera == null) {
                break missingId;
            }
            id = R.id.iv_level;
            ImageView ivLevel = view.findViewById(id);
            if (ivLevel == null) {
                break missingId;
            }
            id = R.id.iv_msg_back;
            ImageView ivMsgBack = view.findViewById(id);
            if (ivMsgBack == null) {
                break missingId;
            }
            id = R.id.iv_msg_icon;
            ImageView ivMsgIcon = view.findViewById(id);
            if (ivMsgIcon == null) {
                break missingId;
            }
            id = R.id.iv_notify;
            ImageView ivNotify = view.findViewById(id);
            if (ivNotify == null) {
                break missingId;
            }
            id = R.id.iv_update;
            ImageView ivUpdate = view.findViewById(id);
            if (ivUpdate == null) {
                break missingId;
            }
            id = R.id.iv_upload;
            ImageView ivUpload = view.findViewById(id);
            if (ivUpload == null) {
                break missingId;
            }
            id = R.id.iv_vip;
            ImageView ivVip = view.findViewById(id);
            if (ivVip == null) {
                break missingId;
            }
            id = R.id.ll_attention;
            LinearLayout llAttention = view.findViewById(id);
            if (llAttention == null) {
                break missingId;
            }
            id = R.id.ll_buddy;
            LinearLayout llBuddy = view.findViewById(id);
            if (llBuddy == null) {
                break missingId;
            }
            id = R.id.ll_diamond;
            LinearLayout llDiamond = view.findViewById(id);
            if (llDiamond == null) {
                break missingId;
            }
            id = R.id.ll_fans;
            LinearLayout llFans = view.findViewById(id);
            if (llFans == null) {
                break missingId;
            }
            id = R.id.ll_msg;
            LinearLayout llMsg = view.findViewById(id);
            if (llMsg == null) {
                break missingId;
            }
            id = R.id.ll_myLevel;
            LinearLayout llMyLevel = view.findViewById(id);
            if (llMyLevel == null) {
                break missingId;
            }
            id = R.id.ll_settings;
            LinearLayout llSettings = view.findViewById(id);
            if (llSettings == null) {
                break missingId;
            }
            id = R.id.ll_top;
            LinearLayout llTop = view.findViewById(id);
            if (llTop == null) {
                break missingId;
            }
            id = R.id.ll_user;
            LinearLayout llUser = view.findViewById(id);
            if (llUser == null) {
                break missingId;
            }
            id = R.id.ll_vip;
            LinearLayout llVip = view.findViewById(id);
            if (llVip == null) {
                break missingId;
            }
            id = R.id.ll_vip_tag;
            LinearLayout llVipTag = view.findViewById(id);
            if (llVipTag == null) {
                break missingId;
            }
            id = R.id.ll_visitors;
            LinearLayout llVisitors = view.findViewById(id);
            if (llVisitors == null) {
                break missingId;
            }
            id = R.id.rl_avatar;
            RelativeLayout rlAvatar = view.findViewById(id);
            if (rlAvatar == null) {
                break missingId;
            }
            id = R.id.rl_notify;
            RelativeLayout rlNotify = view.findViewById(id);
            if (rlNotify == null) {
                break missingId;
            }
            id = R.id.tv_attention;
            TextView tvAttention = view.findViewById(id);
            if (tvAttention == null) {
                break missingId;
            }
            id = R.id.tv_buddy;
            TextView tvBuddy = view.findViewById(id);
            if (tvBuddy == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = view.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_diamond;
            TextView tvDiamond = view.findViewById(id);
            if (tvDiamond == null) {
                break missingId;
            }
            id = R.id.tv_fans;
            TextView tvFans = view.findViewById(id);
            if (tvFans == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = view.findViewById(id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_new_msg;
            TextView tvNewMsg = view.findViewById(id);
            if (tvNewMsg == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = view.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tv_unread;
            TextView tvUnread = view.findViewById(id);
            if (tvUnread == null) {
                break missingId;
            }
            id = R.id.tv_visitors;
            TextView tvVisitors = view.findViewById(id);
            if (tvVisitors == null) {
                break missingId;
            }
            binding = new FragmentOwnBinding((RelativeLayout) view,
                    ivAvatar, ivCamera, ivLevel, ivMsgBack, ivMsgIcon,
                    ivNotify, ivUpdate, ivUpload, ivVip, llAttention,
                    llBuddy, llDiamond, llFans, llMsg,
                    llMyLevel, llSettings, llTop, llUser,
                    llVip, llVipTag, llVisitors, rlAvatar,
                    rlNotify, tvAttention, tvBuddy, tvContent,
                    tvDiamond, tvFans, tvName, tvNewMsg, tvTime,
                    tvUnread, tvVisitors);
            return binding.rootView;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void onLoadComplete() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // registered in initView, which runs for each view
        EventBus.getDefault().unregister(this);
        if (msgIconAnimator != null) {
            msgIconAnimator.cancel();
            msgIconAnimator = null;
        }
        //清除当前页面与监听的所有关系
        ObjectTracker.Holder.INSTANCE.cancel(this.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((StatusBarActivity) getActivity()).setStatusFontColor(false);
        viewModel.loadUserInfo();
        VideoRepository.Holder.INSTANCE.client.requestObject("/OuuOqMZYMzbgXxRPhjMOEQ==/lPwUs_CH0S2L_N036xFekw==",
                new Object(), Integer.class, new UnreadCountCallback(viewModel));
        // 查询 关注用户数，好友数，粉丝数
        VideoRepository.Holder.INSTANCE.client.requestObject("/6OBrfRkt0gAmzTYDPL6qHQ==/7NVBRNSIJc9crl85b3p27A==",
                new Object(), UserFollowRe.class, new UserFollowCallback(viewModel));
        VideoRepository.Holder.INSTANCE.client.requestObject("/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=",
                new Object(), DiamondRe.class, new DiamondCallback(viewModel));
        VideoRepository.Holder.INSTANCE.client.requestObject("/ZWxq5y2wpxJ9o-oFs-kiwg==/nXPeECdnxElfZ4gocOl4I4LX-rwOmEageRZs_i_r3wg=",
                new Object(), NeedUploadAvatarRsp.class, new NeedUploadAvatarCallback(viewModel));
        ObjectTracker.Holder.INSTANCE.requestVip(this.toString(), new VipStatusCallback(this));
        AppUtils.reportError("GooglePayUtils", "onPurchaseSuccess", 6001,
                "purchaseToken:" + 22222 + ",req.goodsId:" + 22222 + ",req.aaId:" + 22222 + ",req.orderId:" + 11111);
    }


    public void showFollowStats(UserFollowRe data) {
        binding.tvBuddy.setText(data.friendNumber + "");
        binding.tvAttention.setText(data.followedNumber + "");
        binding.tvFans.setText(data.fansNumber + "");
    }


    public void showUploadAvatarTip(NeedUploadAvatarRsp needUploadAvatarRsp) {
        if (needUploadAvatarRsp.showUploadAvatar) {
            UploadTipPopup popup = this.uploadTipPopup;
            // 窗口已附加时才显示弹窗
            if (popup.activity.getWindow().getDecorView().getRootView().getWindowToken() != null) {
                PopupWindow popupWindow = popup.popupWindow;
                if (popupWindow != null && !popupWindow.isShowing() && !popup.activity.isDestroyed()) {
                    popup.popupWindow.update();
                    popup.popupWindow.showAtLocation(popup.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            }
        }
    }
}
