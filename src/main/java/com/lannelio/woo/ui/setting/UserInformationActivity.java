/*
 * Shows the account's information lines and offers two actions: binding the last signed-in Google
 * account and setting a password. UserInformationViewModel serves the lines and the binding, and
 * SetPasswordViewModel serves the password; both send failures to onRequestFailed. onCreate builds
 * the binding and attaches every observer before it requests the lines.
 */
package com.lannelio.woo.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lannelio.woodata.entities.response.UserInfoItem;
import com.woolookme.woo.app.R;

import java.util.List;

import app.core.common.base.StatusBarActivity;
import app.core.common.util.ToastUtil;
import app.setting.callback.BindSuccessObserver;
import app.setting.callback.UserInfoListObserver;
import core.binding.ViewBindingBase;

/** The account information: its lines, binding the device's Google account, and a password. */
public class UserInformationActivity extends StatusBarActivity<UserInformationActivity.Binding> {

    /**
     * Holds the three views this screen reads, found by ID in activity_user_information.
     */
    public static final class Binding implements ViewBindingBase {
        public final LinearLayout llInfo;
        public final TextView tvBindStatus;
        public final EditText etPassword;

        Binding(LinearLayout llInfo, TextView tvBindStatus, EditText etPassword) {
            this.llInfo = llInfo;
            this.tvBindStatus = tvBindStatus;
            this.etPassword = etPassword;
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInformationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information);
        vb = new Binding(findViewById(R.id.ll_info), findViewById(R.id.tv_bind_status), findViewById(R.id.et_password));
        UserInformationViewModel viewModel = new ViewModelProvider(this).get(UserInformationViewModel.class);
        viewModel.infoListData.observe(this, new UserInfoListObserver(this));
        viewModel.bindData.observe(this, new BindSuccessObserver(this));
        viewModel.errorData.observe(this, this::onRequestFailed);
        vb.tvBindStatus.setOnClickListener(v -> {
            // Only a Google account already signed in on this device is bound. With none, the tap
            // does nothing and no loading is shown.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
            if (account != null) {
                loadingShow();
                // getIdToken() is null when the sign-in did not request an ID token, and it is
                // passed on as it is.
                viewModel.bind(account.getId(), account.getIdToken());
            }
        });
        SetPasswordViewModel passwordViewModel = new ViewModelProvider(this).get(SetPasswordViewModel.class);
        passwordViewModel.successData.observe(this, done -> ToastUtil.show(R.string.password_set, Toast.LENGTH_SHORT));
        passwordViewModel.errorData.observe(this, this::onRequestFailed);
        // Sends the typed text without showing loading. Success only shows a short toast, and the
        // field keeps its text.
        findViewById(R.id.tv_set_password).setOnClickListener(v -> passwordViewModel.setPassword(vb.etPassword.getText().toString()));
        viewModel.loadInfoList();
    }

    /** Shows a line for each item of the account information. */
    public static void onInfoListLoaded(UserInformationActivity activity, List beans) {
        // Clears the container first, so a second load replaces the lines instead of adding to
        // them. Each element is cast to UserInfoItem, so label "Age" with value "25" gives "Age:
        // 25". An empty list leaves the container empty.
        activity.vb.llInfo.removeAllViews();
        for (Object bean : beans) {
            UserInfoItem item = (UserInfoItem) bean;
            TextView line = new TextView(activity);
            line.setText(item.label + ": " + item.value);
            activity.vb.llInfo.addView(line);
        }
    }
}
