/*
 * Saves the entered nickname through UserInformationViewModel, then signs in to the IM with the
 * ids from the passed login. Only after that sign-in succeeds are the accounts set, the login
 * saved, the main screen opened and the launcher closed. A failure leaves the user on this screen
 * to retry.
 */
package com.lannelio.woo.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woo.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.event.FinishLoginEvent;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.woolookme.woo.app.R;

import org.greenrobot.eventbus.EventBus;

import app.core.chat.im.config.SessionConfig;
import app.core.common.base.StatusBarActivity;
import app.core.common.util.ToastUtil;
import app.core.main.im.ImHelper;
import core.binding.ViewBindingBase;

/**
 * Completing the profile after a first sign-in; it is given the login (LoginRe) as JSON. The
 * nickname is saved with the stored token, then the sign-in finishes as for a complete profile.
 */
public class CompleteUserInfoActivity extends StatusBarActivity<ViewBindingBase> {

    public static void start(Context context, String loginReJson) {
        context.startActivity(new Intent(context, CompleteUserInfoActivity.class).putExtra("loginRe", loginReJson));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.complete);
        // The login arrives as a JSON string in the intent and is parsed once; the observer below
        // reads it later.
        LoginRe loginRe = new Gson().fromJson(getIntent().getStringExtra("loginRe"), LoginRe.class);
        EditText nickname = findViewById(R.id.et_nickname);
        UserInformationViewModel viewModel = new ViewModelProvider(this).get(UserInformationViewModel.class);
        // editInfoData fires when the nickname save answers, and the user it carries is what
        // saveLoginInfo stores.
        viewModel.editInfoData.observe(this, user -> ImHelper.login(new LoginInfo(loginRe.user.imId, loginRe.imAccessToken, null, 0), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                ImHelper.imAccount = loginRe.user.imId;
                SessionConfig.imAccount = loginRe.user.imId;
                // The login is persisted only after the IM sign-in has succeeded, with the edited
                // user rather than loginRe.user.
                viewModel.saveLoginInfo(loginRe.accessToken, loginRe.imAccessToken, user, true, loginRe.hasPw);
                loadingHide();
                MainActivity.start(CompleteUserInfoActivity.this);
                // LoginIndexActivity listens for this event and finishes, so going back from
                // MainActivity does not return to sign-in.
                EventBus.getDefault().post(new FinishLoginEvent());
                finish();
            }

            @Override
            public void onFailed(int code) {
                loadingHide();
                ToastUtil.show(R.string.login_failed, Toast.LENGTH_SHORT);
            }

            @Override
            public void onException(Throwable exception) {
                // An exception is handled as a failure with code -1: the loading overlay is hidden
                // and the same toast shows.
                onFailed(-1);
            }
        }));
        viewModel.errorData.observe(this, this::onRequestFailed);
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // Loading shows before the save, so it covers both the request and the IM sign-in that
            // follows.
            loadingShow();
            viewModel.saveInfo(nickname.getText().toString());
        });
    }
}
