/*
 * Builds the four-tab main screen: a pager of fragments kept in step with a bottom navigation, an
 * unread badge fed by the reminder singleton, and a MainViewModel whose outlets drive the
 * retention, register-guide and info-prompt popups. onCreate wires the views and attaches the
 * observers, then fires the register-guide, info-prompt and pay-list requests. onDestroy undoes
 * the reminder registration.
 */
package com.lannelio.woo.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.google.android.material.badge.BadgeDrawable;
import androidx.lifecycle.ViewModelProvider;

import com.lannelio.woodata.entities.response.BlissRetentionRsp;
import com.lannelio.woodata.entities.response.PayListRe;
import com.views.app.layout.binding.MainActivityBinding;
import com.woolookme.woo.app.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FragmentListPagerAdapter;
import app.common.nim.reminder.ReminderManager;
import app.main.listener.IndexFragment;
import app.main.listener.MessageBoxFragment;
import app.main.listener.MineFragment;
import app.main.listener.VideoFragment;
import app.core.common.base.StatusBarActivity;
import app.http.request.VideoRepository;
import app.main.listener.ConsumeLongClickListener;
import app.main.listener.ErrorFinishCallback;
import app.main.listener.ErrorResultHandler;
import app.main.listener.MainActivityResultHandler;
import app.main.listener.MainMenuListener;
import app.main.listener.PayIconLoadCallback;
import app.main.listener.PopupActionListener;
import app.main.listener.RegisterGuideCallback;
import app.main.listener.RetentionCallback;
import base.dialog.InfoPromptPopup;
import base.dialog.RegisterGuideDialog;
import base.dialog.RetentionDialog;

/** The main screen: the tabs in a pager under a bottom navigation. */
public class MainActivity extends StatusBarActivity<MainActivityBinding> {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Whether leaving was already answered: a second back goes to the background. */
    public boolean retentionHandled;
    public BlissRetentionRsp retentionRsp;
    public RegisterGuideDialog registerGuideDialog;
    private MainViewModel viewModel;
    /** The unread count on the Messages tab. */
    private final ReminderManager.ReminderListener reminderListener = item -> {
        // Runs on each reminder update: a count of 3 shows "3", and a count of 0 or below hides
        // the badge.
        BadgeDrawable badge = vb.bottomNavigation.getOrCreateBadge(R.id.menu_msg);
        badge.setNumber(item.getUnread());
        badge.setVisible(item.getUnread() > 0);
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The binding is assembled by hand from three views, so these IDs must exist in
        // activity_main.
        vb = new MainActivityBinding(findViewById(R.id.ll_main), findViewById(R.id.view_pager), findViewById(R.id.bottom_navigation));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new IndexFragment());
        fragments.add(new VideoFragment());
        fragments.add(new MessageBoxFragment());
        fragments.add(new MineFragment());
        vb.viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // With four fragments the limit is 3, so every page stays created while another is shown
        // and no tab is rebuilt on switching.
        vb.viewPager.setOffscreenPageLimit(fragments.size() - 1);
        Menu menu = vb.bottomNavigation.getMenu();
        // Finds the selected item's menu index by identity and moves the pager there, so the menu
        // order must match the fragment order. Returning true marks the item as selected.
        vb.bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i) == item) {
                    vb.viewPager.setCurrentItem(i);
                }
            }
            return true;
        });
        for (int i = 0; i < menu.size(); i++) {
            vb.bottomNavigation.findViewById(menu.getItem(i).getItemId()).setOnLongClickListener(new ConsumeLongClickListener(this));
        }
        // Must be paired with the removal in onDestroy; otherwise the singleton's list keeps this
        // listener, and through it this activity, reachable.
        ReminderManager.getInstance().listeners.add(reminderListener);
        registerGuideDialog = new RegisterGuideDialog(this);
        InfoPromptPopup infoPromptPopup = new InfoPromptPopup(this, new PopupActionListener(this));
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.retentionLiveData.observe(this, new RetentionCallback(this, new RetentionDialog(this, new MainMenuListener(this))));
        viewModel.retentionErrorLiveData.observe(this, new ErrorFinishCallback(this));
        viewModel.registerGuideLiveData.observe(this, new RegisterGuideCallback(this));
        viewModel.resultLiveData.observe(this, new MainActivityResultHandler(this, infoPromptPopup::show));
        viewModel.resultErrorLiveData.observe(this, new ErrorResultHandler(this));
        // These requests run on every onCreate, including a recreation, even though the view model
        // itself is kept.
        viewModel.loadRegisterGuide();
        viewModel.checkInfoPrompt();
        // The pay list is requested straight from the shared client rather than through the view
        // model, and its callback holds this activity.
        VideoRepository.Holder.INSTANCE.client.requestList("/main/pay-list", new Object(), PayListRe.class, new PayIconLoadCallback(this));
    }

    @Override
    protected void onDestroy() {
        ReminderManager.getInstance().listeners.remove(reminderListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // This method never sets the flag, so until it is true each back press sends another
        // retention request instead of leaving.
        if (retentionHandled) {
            moveTaskToBack(true);
        } else {
            viewModel.loadRetention();
        }
    }
}
