/*
 * Opens a one-to-one chat. It reads the peer from the intent and titles the screen with the peer's
 * nickname. On first creation it hands the intent's extras to a new MessageFragment in fl_chat.
 */
package com.lannelio.woochat.chat.activitys;

import android.os.Bundle;
import android.widget.TextView;

import com.lannelio.woochat.chat.http.SessionCustomization;
import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.woolookme.woo.app.R;

import java.io.Serializable;

import app.chat.action.MessageFragment;
import app.core.common.base.StatusBarActivity;
import core.binding.ViewBindingBase;

/**
 * The chat with one user (the extras "account" and "userBean", an optional "anchor" message and
 * "customization"), shown by a MessageFragment.
 */
public class P2PMessageActivity extends StatusBarActivity<ViewBindingBase> {
    /** The peer. */
    public UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set when the base class's onCreate
        // runs. A missing extra makes the nickname line throw.
        userBean = (UserBean) getIntent().getSerializableExtra("userBean");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_message);
        ((TextView) findViewById(R.id.tv_title)).setText(userBean.nickname);
        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing it again would build a second one.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putString("account", getIntent().getStringExtra("account"));
            arguments.putSerializable("type", SessionTypeEnum.P2P);
            arguments.putSerializable("anchor", getIntent().getSerializableExtra("anchor"));
            arguments.putSerializable("userBean", userBean);
            Serializable customization = getIntent().getSerializableExtra("customization");
            // Falls back to a fresh SessionCustomization when the intent has none.
            arguments.putSerializable("customization", customization != null ? customization : new SessionCustomization());
            MessageFragment fragment = new MessageFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat, fragment).commit();
        }
    }
}
