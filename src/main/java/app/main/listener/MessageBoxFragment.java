/*
 * Message-box screen that hosts a RecentContactFragment inside fl_msg_box and shows a banner for
 * the instant-messaging connection state. onCreateView builds the binding by hand and pushes the
 * top row below the status bar. onViewCreated then registers the online-status observer and
 * attaches the child fragment with a RecentMessageProvider as its callback. The observer writes to
 * binding, so the binding must exist before registration, and onDestroy unregisters the same
 * observer instance. Statuses that will not log in again on their own go to kickOut, which clears
 * the stored token and opens the login screen.
 */
package app.main.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.woolookme.woo.app.R;
import com.woolookme.woo.app.databinding.FragmentMsgBinding;
import com.woolookme.woo.app.databinding.StatusNotifyBarBinding;
import com.lannelio.woodata.entities.UserBean;

import androidx.fragment.app.FragmentTransaction;

import app.core.main.im.ImHelper;
import app.util.LoginNavigator;
import app.core.common.util.AppLog;
import app.core.common.util.ToastUtil;
import app.core.common.base.StatusBarActivity;
import app.core.base.fragment.BaseBindingFragment;

import app.chat.action.RecentContactFragment;

import me.jessyan.autosize.utils.ScreenUtils;

public class MessageBoxFragment extends BaseBindingFragment<FragmentMsgBinding> {

    /**
     * Kept across view recreations, because onViewCreated only creates it when null; the observer
     * refreshes it once the connection settles.
     */
    public RecentContactFragment messageFragment;

    @Override
    public void onUserInfoChanged(Object obj) {
        // The incoming object is only cast to UserBean, and nothing else is updated here.
        UserBean userInfo = (UserBean) obj;
    }

    // Binds the views by hand and fails with the name of the first missing view.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_box, container, false);
        // missingId is set before each lookup, so the fall-through at the end of the method
        // reports whichever view was not found first.
        int missingId = R.id.fl_msg_box;
        FrameLayout flMsgBox = (FrameLayout) view.findViewById(R.id.fl_msg_box);
        if (flMsgBox != null) {
            missingId = R.id.iv_clean;
            ImageView ivClean = (ImageView) view.findViewById(R.id.iv_clean);
            if (ivClean != null) {
                missingId = R.id.rl_top;
                RelativeLayout rlTop = (RelativeLayout) view.findViewById(R.id.rl_top);
                if (rlTop != null) {
                    missingId = R.id.status_notify_bar;
                    View statusNotifyBar = view.findViewById(R.id.status_notify_bar);
                    if (statusNotifyBar != null) {
                        // The label is looked up inside the included bar rather than the root, and
                        // a missing label is reported from the bar's own resources.
                        TextView statusDescLabel = (TextView) statusNotifyBar.findViewById(R.id.status_desc_label);
                        if (statusDescLabel == null) {
                            String resourceName = statusNotifyBar.getResources().getResourceName(R.id.status_desc_label);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                        // The bar's root view serves as both the binding root and barLayout, so
                        // hiding barLayout hides the whole bar.
                        LinearLayout barLayout = (LinearLayout) statusNotifyBar;
                        StatusNotifyBarBinding statusBinding = new StatusNotifyBarBinding(barLayout, statusDescLabel, barLayout);
                        missingId = R.id.tv_chats;
                        TextView tvChats = (TextView) view.findViewById(R.id.tv_chats);
                        if (tvChats != null) {
                            binding = new FragmentMsgBinding((LinearLayout) view, flMsgBox, ivClean, rlTop, statusBinding, tvChats);
                            // The cast assumes rl_top sits in a LinearLayout; a top margin equal
                            // to the status bar height keeps the row below the system status bar.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.rlTop.getLayoutParams();
                            layoutParams.topMargin = ScreenUtils.getStatusBarHeight();
                            binding.rlTop.setLayoutParams(layoutParams);
                            return binding.root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Passing true registers the observer; the matching false call in onDestroy must pass this
        // same instance to remove it.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);

        if (messageFragment == null) {
            messageFragment = new RecentContactFragment();
        }
        // The container id and callback are set before the transaction commits, so the child has
        // them when it is attached.
        messageFragment.containerId = R.id.fl_msg_box;
        messageFragment.callback = new RecentMessageProvider(this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace removes any fragment already in fl_msg_box, so running this again after a view
        // recreation does not stack copies.
        transaction.replace(R.id.fl_msg_box, messageFragment);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((StatusBarActivity)getActivity()).setStatusFontColor(true);
    }

    @Override
    public void onDestroy() {
        // The observer is unregistered before super.onDestroy, so no status event reaches a
        // destroyed fragment.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);
        super.onDestroy();
    }

    public Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // Statuses that will not reconnect automatically end the session, and kickOut runs
            // before the log line.
            if (code.wontAutoLogin()) {

                kickOut(MessageBoxFragment.this,code);
                AppLog.info(tag,"kick out desc: "+code.getDesc());
            } else {
                // Each broken or in-progress state shows the banner with its own text; for example
                // NET_BROKEN shows net_broken and CONNECTING shows Connect_now.
                if (code == StatusCode.NET_BROKEN) {
                    binding.statusNotifyBar.barLayout.setVisibility(View.VISIBLE);
                    binding.statusNotifyBar.statusDescLabel.setText(R.string.net_broken);
                } else if (code == StatusCode.UNLOGIN) {
                    binding.statusNotifyBar.barLayout.setVisibility(View.VISIBLE);
                    binding.statusNotifyBar.statusDescLabel.setText(R.string.Connection_failed);
                } else if (code == StatusCode.CONNECTING) {
                    binding.statusNotifyBar.barLayout.setVisibility(View.VISIBLE);
                    binding.statusNotifyBar.statusDescLabel.setText(R.string.Connect_now);
                } else if (code == StatusCode.LOGINING) {
                    binding.statusNotifyBar.barLayout.setVisibility(View.VISIBLE);
                    binding.statusNotifyBar.statusDescLabel.setText(R.string.nim_status_connecting);
                } else {
                    // Any other status hides the banner and reloads the recent list, provided the
                    // child fragment exists yet.
                    binding.statusNotifyBar.barLayout.setVisibility(View.GONE);
                    if (messageFragment != null) {
                        messageFragment.refresh();
                    }
                }
            }
        }
    };

    /**
     * Static, so it takes the fragment explicitly; it reads strings and the activity from that
     * fragment, which must therefore still be attached.
     */
    public static void kickOut(MessageBoxFragment msgBoxFragment, StatusCode code) {
        // The token is overwritten with an empty string in the Demo preferences; commit writes
        // synchronously, so the cleared value is stored before navigation starts.
        SharedPreferences.Editor editor = ImHelper.context.getSharedPreferences("Demo", Context.MODE_PRIVATE).edit();
        editor.putString("token", "");
        editor.commit();

        // PWD_ERROR logs an error and shows login_failed; every other status is only logged as a
        // kick.
        if (code == StatusCode.PWD_ERROR) {
            AppLog.error("Auth", "user password error");
            ToastUtil.show(R.string.login_failed, Toast.LENGTH_SHORT);
        } else {
            AppLog.info("Auth", "Kicked!");
        }
        // DATA_UPGRADE adds a kickout_encrypt_database toast; both branches then open the login
        // screen with the fragment's activity.
        if (code == StatusCode.DATA_UPGRADE) {
            ToastUtil.show(msgBoxFragment.getString(R.string.kickout_encrypt_database), Toast.LENGTH_SHORT);
            LoginNavigator.toLogin(msgBoxFragment.getActivity());
        } else {
            LoginNavigator.toLogin(msgBoxFragment.getActivity());
        }
    }
}
