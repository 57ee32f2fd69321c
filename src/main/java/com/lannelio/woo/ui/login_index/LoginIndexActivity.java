/*
 * Either resumes a saved session or offers sign-in. With a stored LoginInfo it restores the IM
 * account, signs in again and goes straight to MainActivity. Otherwise Google, Facebook and
 * one-step register results all feed one success callback, and both view models drive a single
 * loading overlay. The screen also waits on EventBus for CompleteUserInfoActivity to finish the
 * login.
 */
package com.lannelio.woo.ui.login_index;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woo.ui.one_register.OneRegisterViewModel;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.event.FinishLoginEvent;
import com.lannelio.woodata.local.KeyValueData;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.woolookme.woo.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.core.chat.im.config.SessionConfig;
import app.core.common.base.StatusBarActivity;
import app.core.common.util.ToastUtil;
import app.core.main.im.ImHelper;
import app.login.callback.LoginIndexSuccessCallback;
import core.binding.ViewBindingBase;

/** The launcher: sign in with Google or Facebook, or register in one step. */
public class LoginIndexActivity extends StatusBarActivity<ViewBindingBase> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginInfo saved = KeyValueData.getInstance().getLoginInfo();
        if (saved != null) {
            SessionConfig.imAccount = ImHelper.imAccount = saved.getAccount();
            // No callback is given, so the main screen opens without waiting for the IM sign-in to
            // succeed.
            ImHelper.login(saved, null);
            MainActivity.start(this);
            finish();
            // Returning before setContentView means this path sets up no layout, no observers and
            // no EventBus registration.
            return;
        }
        setContentView(R.layout.activity_login_index);
        LoginIndexViewModel loginViewModel = new ViewModelProvider(this).get(LoginIndexViewModel.class);
        OneRegisterViewModel registerViewModel = new ViewModelProvider(this).get(OneRegisterViewModel.class);
        LoginIndexSuccessCallback success = new LoginIndexSuccessCallback(this);
        loginViewModel.googleLoginData.observe(this, success);
        loginViewModel.loginData.observe(this, success);
        registerViewModel.successData.observe(this, success);
        // A non-null UrlData marks a request starting and shows the overlay; null hides it.
        Observer<UrlData> loading = start -> {
            if (start != null) {
                loadingShow();
            } else {
                loadingHide();
            }
        };
        loginViewModel.loadingData.observe(this, loading);
        registerViewModel.loadingData.observe(this, loading);
        // Only sign-in errors show a toast; a failed register just hides the overlay.
        loginViewModel.errorData.observe(this, error -> {
            loadingHide();
            ToastUtil.show(R.string.login_failed, Toast.LENGTH_SHORT);
        });
        registerViewModel.errorData.observe(this, error -> loadingHide());
        findViewById(R.id.tv_google).setOnClickListener(v -> {
            // Uses the account already signed in to Google on this device; if there is none, a
            // toast shows instead of a request.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
            if (account == null) {
                ToastUtil.show(R.string.login_failed, Toast.LENGTH_SHORT);
            } else {
                loginViewModel.googleLogin(account.getId(), account.getIdToken());
            }
        });
        findViewById(R.id.tv_facebook).setOnClickListener(v -> {
            // Likewise, the current Facebook token, if any, supplies the user id and token.
            AccessToken token = AccessToken.getCurrentAccessToken();
            if (token == null) {
                ToastUtil.show(R.string.login_failed, Toast.LENGTH_SHORT);
            } else {
                loginViewModel.facebookLogin(token.getUserId(), token.getToken());
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(v -> registerViewModel.register());
        // Registered last, and only on the sign-in path, so FinishLoginEvent can close this
        // screen.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onFinishLogin(FinishLoginEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity goes, so EventBus holds no reference to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
