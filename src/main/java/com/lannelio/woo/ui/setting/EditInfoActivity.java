/*
 * Edits the nickname: the field starts with the stored login user's nickname, and Save shows
 * loading and sends the text through UserInformationViewModel. The page closes when
 * EditInfoObserver reports the save, and failures go to onRequestFailed.
 */
package com.lannelio.woo.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.lannelio.woodata.local.KeyValueData;
import com.woolookme.woo.app.R;

import app.core.common.base.StatusBarActivity;
import app.setting.callback.EditInfoObserver;
import core.binding.ViewBindingBase;

/** The user's own profile (the nickname), saved to the backend. */
public class EditInfoActivity extends StatusBarActivity<ViewBindingBase> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        EditText nickname = findViewById(R.id.et_nickname);
        // Filled once at creation; a null nickname makes the TextView show an empty field.
        nickname.setText(KeyValueData.getInstance().getLoginUser().nickname);
        UserInformationViewModel viewModel = new ViewModelProvider(this).get(UserInformationViewModel.class);
        viewModel.editInfoData.observe(this, new EditInfoObserver(this));
        viewModel.errorData.observe(this, this::onRequestFailed);
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            loadingShow();
            // The text is sent as typed, even when empty, and each tap sends another request.
            viewModel.saveInfo(nickname.getText().toString());
        });
    }

    /** The profile is saved: the page closes. */
    public static void onInfoSaved(EditInfoActivity activity) {
        activity.finish();
    }
}
