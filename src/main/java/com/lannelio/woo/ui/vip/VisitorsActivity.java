/*
 * Opens a screen whose only shown setup is a title from the visitors string, launched through
 * start from any Context.
 */
package com.lannelio.woo.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.woolookme.woo.app.R;

import app.core.common.base.StatusBarActivity;
import core.binding.ViewBindingBase;

/** Who visited the user, for anyone: it opens with its title. */
public class VisitorsActivity extends StatusBarActivity<ViewBindingBase> {

    /**
     * The intent carries no extras, so the screen takes no input.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, VisitorsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(getString(R.string.visitors));
    }
}
