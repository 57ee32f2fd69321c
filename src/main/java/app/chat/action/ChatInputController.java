/*
 * Drives the chat input bar for a session with one other user (userInfo). It switches between text
 * entry, hold-to-record voice, an actions pager and a paged gift banner, and starts audio or video
 * calls after a membership check and a diamond-balance check. One shared click listener dispatches
 * every bar button. Panels are opened by posting a delayed runnable that makes them visible, and
 * each hide method removes its matching runnable first, so a pending show cannot reopen a panel
 * that was just closed. Recording state comes from RecordTouchListener setting touchingRecord and
 * inCancelArea, and from this class's AudioRecorder callbacks; remote results arrive through small
 * callback classes that keep a reference to this controller.
 */
package app.chat.action;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.GiftsReq;
import com.lannelio.woodata.entities.request.SendGiftReq;
import com.lannelio.woodata.entities.response.GiftRe;

import com.woolookme.woo.app.R;
import app.res.StringResources;
import app.binding.BannerListBinding;
import app.binding.FragmentMessageBinding;
import app.binding.TabPagerBinding;
import app.invent.InventController;
import app.chat.adapter.GiftAdapter;
import app.chat.adapter.GiftIndicatorAdapter;
import app.chat.input.ChatInputListener;
import app.core.api.DiamondApi;
import app.core.chat.im.panel.SessionPanel;
import app.core.common.manager.ObjectTracker;
import app.core.common.util.ToastUtil;
import app.core.dialog.RecordTipDialog;
import app.http.request.VideoRepository;
import app.common.CommonUtils;
import app.core.common.util.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChatInputController implements ChatInputListener, IAudioRecordCallback {
    public final FragmentMessageBinding binding;
    public final List<BaseAction> actions;
    /**
     * Session container supplying the activity, fragment, account and session type used for
     * messages, intents and system services.
     */
    public SessionPanel context;
    /**
     * Bound to the main looper, so every delayed panel runnable runs on the UI thread.
     */
    public Handler handler;

    /**
     * Set true by onRecordStart and false by stopRecording; gates the failure toast and the
     * cancel-tip updates during moves.
     */
    public boolean recording = false;
    /**
     * Whether the finger was last seen outside the record button; each move compares against it so
     * the tip is redrawn only when the side changes.
     */
    public boolean inCancelArea = false;
    /**
     * True while a finger is on the record button; onRecordStart shows no recording UI if this is
     * already false.
     */
    public boolean touchingRecord = false;

    /**
     * Null until RecordTouchListener creates it on the first ACTION_DOWN; stopRecording
     * dereferences it without a check.
     */
    public AudioRecorder audioRecorder;
    /**
     * Built once by initActionsPanel; its tab bar visibility is what the emoji-icon click and
     * hidePanelsIfShowing treat as "actions panel open".
     */
    public TabPagerBinding actionsPanelBinding;
    public GiftIndicatorAdapter bannerAdapter;
    public List<GiftRe> gifts;
    /**
     * Cleared by hideKeyboard; when showKeyboardRunnable finds it false it moves the caret to the
     * end of the text and sets it back to true.
     */
    public boolean needSelection = true;
    public GiftRe selectedGift;
    /**
     * Makes the actions pager adapter and its indicator get built only on the first open of the
     * panel.
     */
    public boolean actionsLoaded = false;
    public int selectedIndex = -1;
    /**
     * Balance shown in the gift banner title; refreshDiamondCount clamps negative values to 0
     * before showing it.
     */
    public int diamondCount = 0;

    public UserBean userInfo;//对方信息
    public long lastActionTime;

    /**
     * Created on first use by hidePanelsDelayed and reused afterwards, so every call posts the
     * same Runnable instance.
     */
    public Runnable hidePanelsRunnable;
    /**
     * Set to true in the constructor, so the check below makes panelContainer visible.
     */
    public boolean showPayEntry = true;//个人区域是否显示入口
    public View inputBox;

    public ChatInputController(SessionPanel context, FragmentMessageBinding binding, List<BaseAction> actions) {
        this.context = context;
        this.binding = binding;
        this.actions = actions;
        this.handler = new Handler(Looper.getMainLooper());
        showPayEntry = true;
        // The session's activity must be a P2PMessageActivity; any other activity type fails this
        // cast.
        userInfo = ((P2PMessageActivity)context.activity).userBean;
        // Inflates the actions layout into stickerContainer and throws if it lacks the indicator
        // or pager view.
        initActionsPanel();
        inputBox = binding.emojiPanel.inputBinding.root;

        bannerAdapter = new GiftIndicatorAdapter();
        binding.emojiPanel.bannerBinding.recyclerView.setAdapter(bannerAdapter);
        // One GiftAdapter per banner page index, shared between page binding and
        // GiftSelectListener so a tap can clear the highlight on every page.
        final Map<Integer,GiftAdapter> adapters = new HashMap<>();
        // The banner calls bindGiftPage for each page with that page's gift list as the model.
        binding.emojiPanel.bannerBinding.banner.setAdapter((BGABanner.b<View, List>) (banner, itemView, model, position) ->
                bindGiftPage(adapters, banner, itemView, model, position));
        binding.emojiPanel.bannerBinding.banner.setOnPageChangeListener(new GiftPageChangeListener(this));

        binding.emojiPanel.inputBinding.moreIcon.setVisibility(View.GONE);
        binding.emojiPanel.inputBinding.voiceIcon.setVisibility(View.VISIBLE);

        if (showPayEntry) {
            binding.emojiPanel.inputBinding.panelContainer.setVisibility(View.VISIBLE);
        } else {
            binding.emojiPanel.inputBinding.panelContainer.setVisibility(View.GONE);
        }

        // Starts a membership request tagged with this controller's toString();
        // ReceiveMessageCallback handles its result.
        ObjectTracker.Holder.INSTANCE.requestVip(toString(), new ReceiveMessageCallback(this));


        // Asks for the gift list in the device's language; GiftsCallback receives the response.
        GiftsReq req = new GiftsReq(Locale.getDefault().getLanguage());
        VideoRepository.Holder.INSTANCE.client.requestList("/x3L6n_NEc4iuPsPGQilT1g==/S0a-6hmAImrtoJUZ5Vsx0g==", req,
                GiftRe.class, new GiftsCallback(this));

        // Runs last, after every binding and adapter used by the listeners has been set.
        initialEvent();
    }

    /**
     * Inflates the actions layout, attaches it to stickerContainer and wraps it in a
     * TabPagerBinding. missingId always holds the id of the lookup just tried, so if either lookup
     * returns null the thrown exception names that view's resource.
     */
    private void initActionsPanel() {
        LayoutInflater inflater = LayoutInflater.from(context.activity);
        ViewGroup actionsParent = binding.emojiPanel.stickerContainer;
        View actionsView = inflater.inflate(R.layout.woo_im_msg_actions_layout, actionsParent, false);
        actionsParent.addView(actionsView);
        int missingId = R.id.actions_indicator;
        LinearLayout indicator = actionsView.findViewById(missingId);
        if (indicator != null) {
            // The inflated root must be a LinearLayout; it is passed twice to the binding.
            LinearLayout panel = (LinearLayout) actionsView;
            missingId = R.id.viewPager;
            ViewPager pager = actionsView.findViewById(missingId);
            if (pager != null) {
                actionsPanelBinding = new TabPagerBinding(panel, indicator, panel, pager);
                return;
            }
        }
        String resourceName = actionsView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Attaches the shared click listener to the bar buttons and the touch, focus, text and record
     * listeners to the input, computes the initial send-hint state, and gives each action its list
     * index and the session container.
     */
    private void initialEvent() {
        binding.emojiPanel.inputBinding.moreIcon.setOnClickListener(clickListener);
        binding.emojiPanel.inputBinding.voiceIcon.setOnClickListener(clickListener);
        binding.emojiPanel.inputBinding.recordHint.setOnClickListener(clickListener);
        binding.emojiPanel.inputBinding.emojiIcon.setOnClickListener(clickListener);
        binding.audioCallButton.setOnClickListener(clickListener);
        binding.videoCallButton.setOnClickListener(clickListener);
        binding.giftButton.setOnClickListener(clickListener);
        binding.emojiPanel.bannerBinding.subtitleView.setOnClickListener(clickListener);
        binding.emojiPanel.bannerBinding.footerLayout.setOnClickListener(clickListener);
        binding.emojiPanel.emojiTab.setOnClickListener(clickListener);
        
        // Plain text class with the multi-line flag, so newlines can be typed; trim later ignores
        // them when enabling send.
        binding.emojiPanel.inputBinding.inputText.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        binding.emojiPanel.inputBinding.inputText.setOnTouchListener(new InputTouchListener(this));
        binding.emojiPanel.inputBinding.inputText.setOnFocusChangeListener(new InputFocusListener(this));
        binding.emojiPanel.inputBinding.inputText.addTextChangedListener(new InputTextWatcher(this));
        binding.emojiPanel.inputBinding.sendButton.setOnTouchListener(new RecordTouchListener(this));

        // Called with clear=false, so any existing text stays and only the send-hint state is
        // computed.
        resetInput(false);

        // Each action gets its position in the list as its index.
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(context);
        }
    }


    /**
     * Single dispatcher for the bar buttons: it compares the clicked view by identity against each
     * bound view in turn, and a view that matches none does nothing.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.emojiPanel.inputBinding.moreIcon) {
                //工具条切换为输入框
                showTextInput(ChatInputController.this, true);
            } else if (v == binding.emojiPanel.inputBinding.recordHint) {
                // 发送文本消息
                com.netease.nimlib.sdk.msg.model.IMMessage tempMsg = MessageBuilder.createTextMessage(
                        context.account,
                        context.sessionType,
                        binding.emojiPanel.inputBinding.inputText.getText().toString());
                ((MessageFragment)context.fragment).sendChatMessage(tempMsg);

                // recordHint serves as the send control here; the text is read into the message
                // first and the field is cleared afterwards.
                resetInput(true);
            } else if (v == binding.emojiPanel.inputBinding.voiceIcon) {
                // 切换为语音输入
                binding.emojiPanel.inputBinding.inputText.setVisibility(View.GONE);
                // Switches to voice: hides the text field and send hint, shows the hold-to-record
                // button, and closes the keyboard, emoji picker and actions panel; the gift banner
                // is left as it is.
                binding.emojiPanel.inputBinding.sendButton.setVisibility(View.VISIBLE);
                binding.emojiPanel.inputBinding.recordHint.setVisibility(View.GONE);
                hideKeyboard();
                hideVoicePanel();
                hideActionsPanel();
                binding.actionsContainer.setVisibility(View.VISIBLE);
                binding.emojiPanel.inputBinding.voiceIcon.setVisibility(View.GONE);
                binding.emojiPanel.inputBinding.moreIcon.setVisibility(View.VISIBLE);
            } else if (v == binding.emojiPanel.inputBinding.emojiIcon) {
                // A null or GONE tab bar counts as closed, so that case opens the panel; INVISIBLE
                // counts as open.
                if (actionsPanelBinding.tabBar != null && actionsPanelBinding.tabBar.getVisibility() != View.GONE) {
                    // 隐藏动作面板
                    hideActionsPanel();
                } else {
                    // 显示动作面板
                    binding.actionsContainer.setVisibility(View.GONE);
                    // The pager adapter, page listener and indicator dots are created on the first
                    // open only; later opens reuse them.
                    if (!actionsLoaded) {
                        TabPagerBinding stackPagerBinding = actionsPanelBinding;
                        ActionsPagerAdapter adapter = new ActionsPagerAdapter(stackPagerBinding.pager, actions, new ActionsListener(ChatInputController.this));
                        stackPagerBinding.pager.setAdapter(adapter);
                        stackPagerBinding.pager.setOnPageChangeListener(new ActionPageChangeListener(stackPagerBinding.root, adapter.pageCount));
                        AppUtils.setupIndicator(stackPagerBinding.root, adapter.pageCount, 0);
                        actionsLoaded = true;
                    }

                    hideVoicePanel();
                    hideKeyboard();
                    hideGiftsPanel();
                    // The tab bar appears after 200 ms; hideActionsPanel removes this post if it
                    // runs first.
                    handler.postDelayed(hideActionsRunnable, 200);
                    ((MessageFragment)context.fragment).scrollToBottomDelayed();
                }
            } else if (v == binding.audioCallButton) {
                // Both call buttons go through startCall, which does the membership and balance
                // checks before any call starts.
                startCall(CallType.AUDIO);
            } else if (v == binding.videoCallButton) {
                startCall(CallType.VIDEO);
            } else if (v == binding.giftButton) {
                toggleGiftsPanel(ChatInputController.this);
            } else if (v == binding.emojiPanel.emojiTab) {
                // Opens the membership screen by implicit intent action.
                Intent intent = new Intent("com.lannelio.woo.vip");
                context.activity.startActivity(intent);
            } else if (v == binding.emojiPanel.bannerBinding.subtitleView) {
                // send gift
                if (selectedGift != null) {
                    // Reached only when a gift has been picked in the banner; the request pairs
                    // the partner's string id with the gift id.
                    SendGiftReq req = new SendGiftReq(userInfo.userStringId, selectedGift.id);
                    DiamondApi.Holder.INSTANCE.sendGift(context.activity.toString(), req, new SendGiftCallback(ChatInputController.this));
                }
            } else if (v == binding.emojiPanel.bannerBinding.footerLayout) {
                // Tapping the balance footer opens the recharge screen.
                openDiamondRecharge(ChatInputController.this);
            }
        }
    };

    /**
     * Uses headerLayout as the gift banner's visible state: if it is not GONE the banner is
     * hidden, otherwise the keyboard and actions panel are closed, the text layout is shown and
     * headerLayout is made visible 200 ms later through hideEmojiRunnable.
     */
    public static void toggleGiftsPanel(ChatInputController controller) {
        BannerListBinding bannerBinding = controller.binding.emojiPanel.bannerBinding;
        if (bannerBinding != null && bannerBinding.headerLayout.getVisibility() != View.GONE) {
            // 隐藏发送礼物面板
            controller.hideGiftsPanel();
        } else {
            // 显示发送礼物面板
            controller.hideKeyboard();
            controller.hideActionsPanel();
            controller.showVoiceUi();
            controller.handler.postDelayed(controller.hideEmojiRunnable, 200);
            ((MessageFragment)controller.context.fragment).scrollToBottomDelayed();
        }
    }

    /**
     * Shared by the balance footer, DiamondEnoughCallback on a shortfall or failed check, and any
     * other caller needing recharge.
     */
    public static void openDiamondRecharge(ChatInputController controller) {
        Intent intent = new Intent("com.lannelio.woo.diamondrecharge");
        controller.context.activity.startActivity(intent);
    }

    /**
     * Clamps a negative balance before display, e.g. -5 becomes 0 and the title shows "0"; the
     * stored field is also rewritten.
     */
    public static void refreshDiamondCount(ChatInputController controller) {
        if (controller.diamondCount < 0) {
            controller.diamondCount = 0;
        }

        controller.binding.emojiPanel.bannerBinding.titleView.setText(String.valueOf(controller.diamondCount));
    }

    /**
     * Makes the emoji picker visible; hideVoicePanel removes any pending post of it.
     */
    public final Runnable hideVoiceRunnable = new Runnable() {
        @Override
        public void run() {
            binding.emojiPanel.emojiPicker.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Makes the gift banner header visible; posted by toggleGiftsPanel and removed by
     * hideGiftsPanel.
     */
    public final Runnable hideEmojiRunnable = new Runnable() {
        @Override
        public void run() {
            binding.emojiPanel.bannerBinding.headerLayout.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Makes the actions tab bar visible; posted by the emoji-icon click and removed by
     * hideActionsPanel.
     */
    public final Runnable hideActionsRunnable = new Runnable() {
        @Override
        public void run() {
            actionsPanelBinding.tabBar.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Posted 200 ms after showTextInput(controller, true): it shows actionsContainer, focuses the
     * field, opens the soft keyboard and scrolls the list down; hideKeyboard removes a pending
     * post.
     */
    public final Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            final EditText editText = binding.emojiPanel.inputBinding.inputText;
            binding.actionsContainer.setVisibility(View.VISIBLE);
            editText.requestFocus();
            // After a hideKeyboard the flag is false, so the caret is moved to the end once and
            // the flag restored.
            if (!needSelection) {
                editText.setSelection(editText.getText().length());
                needSelection = true;
            }
            InputMethodManager imm = (InputMethodManager) context.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
            ((MessageFragment)context.fragment).scrollToBottomDelayed();
        }
    };

    /**
     * clear=true empties the field before refreshing the send hint; false only refreshes it.
     */
    public final void resetInput(boolean clear) {
        if(clear){
            binding.emojiPanel.inputBinding.inputText.setText("");
        }
        updateSendButton(binding.emojiPanel.inputBinding.inputText);
    }

    /**
     * The send hint is enabled only for focused text that is non-empty after trim. For example,
     * two spaces and a newline trim to "", so the hint stays at 30% alpha and unclickable; "hi" in
     * a focused field gives full alpha and clickable. The emoji icon is visible in both cases.
     */
    public final void updateSendButton(EditText editText) {
        String inputText = editText.getText().toString();
        inputText = trim(inputText);
        // 设置发送按钮是否有效
        if (TextUtils.isEmpty(inputText) || !editText.hasFocus()) {
            // 不是有效的内容
            binding.emojiPanel.inputBinding.recordHint.setClickable(false);
            binding.emojiPanel.inputBinding.recordHint.setVisibility(View.VISIBLE);
            binding.emojiPanel.inputBinding.recordHint.setAlpha(0.3f);
            binding.emojiPanel.inputBinding.emojiIcon.setVisibility(View.VISIBLE);
        } else {
            binding.emojiPanel.inputBinding.emojiIcon.setVisibility(View.VISIBLE);
            binding.emojiPanel.inputBinding.recordHint.setVisibility(View.VISIBLE);
            binding.emojiPanel.inputBinding.recordHint.setAlpha(1f);
            binding.emojiPanel.inputBinding.recordHint.setClickable(true);
        }
    }

    // 去掉所有空格、换行和制表符
    private static String trim(String s) {
        // null passes through, and TextUtils.isEmpty treats null as empty, so updateSendButton
        // disables sending.
        if (s == null) {
            return null;
        }

        StringBuilder sb = CommonUtils.newBuilder(s);
        // Walks from the end so a deletion does not shift characters not yet checked; unlike
        // String.trim it also removes inner spaces, tabs and carriage returns, e.g. "a b\n"
        // becomes "ab".
        for (int i = sb.length() - 1; i >= 0; i--) {
            if (' ' == sb.charAt(i) || '\n' == sb.charAt(i) || '\t' == sb.charAt(i) || '\r' == sb.charAt(i)) {
                sb.deleteCharAt(i);
            }
        }

        return sb.toString();
    }

    /**
     * Returns whether the emoji picker or the actions tab bar was visible at call time, then
     * schedules hiding all panels either way; the gift header and keyboard are not part of the
     * returned check.
     */
    public boolean hidePanelsIfShowing(boolean immediately) {
        boolean visibleBoard = false;
        if ((binding.emojiPanel.emojiPicker != null && binding.emojiPanel.emojiPicker.getVisibility() == View.VISIBLE) ||
                (actionsPanelBinding.tabBar != null && actionsPanelBinding.tabBar.getVisibility() == View.VISIBLE)) {
            visibleBoard = true;
        }

        hidePanelsDelayed(immediately);
        return visibleBoard;
    }

    /**
     * Removes a pending tab-bar show first so the panel cannot reappear after this call, and
     * restores actionsContainer, which the open path set to GONE.
     */
    public final void hideActionsPanel() {
        binding.actionsContainer.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideActionsRunnable);
        if (actionsPanelBinding.tabBar != null) {
            actionsPanelBinding.tabBar.setVisibility(View.GONE);
        }
    }

    public void hidePanelsDelayed(boolean immediately) {
        if (hidePanelsRunnable == null) {
            hidePanelsRunnable = new Runnable() {
                @Override
                public void run() {
                    hideKeyboard();
                    hideActionsPanel();
                    hideVoicePanel();
                    hideGiftsPanel();
                }
            };
        }
        // A non-immediate call waits the system double-tap timeout before hiding the keyboard and
        // all three panels.
        int delay = immediately ? 0 : ViewConfiguration.getDoubleTapTimeout();
        handler.postDelayed(hidePanelsRunnable, delay);
    }

    /**
     * Puts the bar in text-entry layout: shows actionsContainer, the input and moreIcon, and hides
     * the record button and voice icon.
     */
    public final void showVoiceUi() {
        binding.actionsContainer.setVisibility(View.VISIBLE);
        binding.emojiPanel.inputBinding.sendButton.setVisibility(View.GONE);
        binding.emojiPanel.inputBinding.inputText.setVisibility(View.VISIBLE);
        binding.emojiPanel.inputBinding.moreIcon.setVisibility(View.VISIBLE);
        binding.emojiPanel.inputBinding.voiceIcon.setVisibility(View.GONE);
    }

    /**
     * Removes a pending emoji-picker show, then hides the picker if it exists.
     */
    public final void hideVoicePanel() {
        handler.removeCallbacks(hideVoiceRunnable);
        if (binding.emojiPanel.emojiPicker != null) {
            binding.emojiPanel.emojiPicker.setVisibility(View.GONE);
        }
    }

    /**
     * Removes a pending gift-header show, then hides the header if it exists.
     */
    public final void hideGiftsPanel() {
        handler.removeCallbacks(hideEmojiRunnable);
        if (binding.emojiPanel.bannerBinding.headerLayout != null) {
            binding.emojiPanel.bannerBinding.headerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Besides closing the soft keyboard and clearing focus, this cancels a pending
     * showKeyboardRunnable and clears needSelection so the next keyboard open moves the caret to
     * the end.
     */
    public final void hideKeyboard() {
        // 收键盘
        needSelection = false;
        handler.removeCallbacks(showKeyboardRunnable);
        InputMethodManager imm = (InputMethodManager) context.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.emojiPanel.inputBinding.inputText.getWindowToken(), 0);
        binding.emojiPanel.inputBinding.inputText.clearFocus();
    }

    /**
     * Closes the emoji, actions and gift panels and lays out the text field with the send hint;
     * showKeyboard=true opens the keyboard after 200 ms, false closes it at once.
     */
    public static void showTextInput(ChatInputController controller, boolean showKeyboard) {
        controller.hideVoicePanel();
        controller.hideActionsPanel();
        controller.hideGiftsPanel();
        controller.binding.actionsContainer.setVisibility(View.VISIBLE);
        // 显示文本输入框
        controller.binding.emojiPanel.inputBinding.sendButton.setVisibility(View.GONE);
        controller.binding.emojiPanel.inputBinding.inputText.setVisibility(View.VISIBLE);
        controller.binding.emojiPanel.inputBinding.moreIcon.setVisibility(View.GONE);
        controller.binding.emojiPanel.inputBinding.voiceIcon.setVisibility(View.VISIBLE);
        controller.binding.emojiPanel.inputBinding.recordHint.setVisibility(View.VISIBLE);
        controller.binding.emojiPanel.inputBinding.root.setVisibility(View.VISIBLE);
        if (showKeyboard) {
            controller.handler.postDelayed(controller.showKeyboardRunnable, 200);
        } else {
            controller.hideKeyboard();
        }
    }

    /**
     * Called by the banner per page: lays the page out as a 4-column grid, reuses the cached
     * adapter for that page index or creates and caches one on first bind, loads the page's gift
     * list, and sets a new GiftSelectListener sharing the cache.
     */
    public void bindGiftPage(Map<Integer, GiftAdapter> adapters, BGABanner banner, View itemView, List model, int position) {
        RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context.activity, 4));

        // 创建或获取对应位置的Adapter
        GiftAdapter adapter;
        if (adapters.containsKey(position)) {
            adapter = adapters.get(position);
        } else {
            adapter = new GiftAdapter();
            adapters.put(position, adapter);
        }
        recyclerView.setAdapter(adapter);
        adapter.setList(model);
        adapter.setOnItemClickListener(new GiftSelectListener(this, adapters));
    }

    /**
     * Ends a recording whether it is kept or cancelled; cancel=true is passed when the release was
     * outside the button area.
     */
    public final void stopRecording(boolean cancel) {
        recording = false;
        // A value of 0 under the keep-screen-on mask clears only that flag, undoing the set done
        // on ACTION_DOWN.
        context.activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioRecorder.completeRecord(cancel);

        binding.emojiPanel.inputBinding.sendButton.setText(StringResources.record_audio);
        binding.emojiPanel.inputBinding.sendButton.setBackgroundResource(R.drawable.bg_chat_voice_press);

        // Also hides the recording panel and resets the timer.
        stopRecordTimer();
    }

    @Override
    public void onRecordReady() {

    }

    /**
     * Marks recording as started even if the finger already lifted, but shows the recording panel
     * and starts the timer from now only while the finger is still down.
     */
    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        recording = true;
        if (!touchingRecord) {
            return;
        }

        binding.emojiPanel.inputBinding.sendButton.setText(StringResources.record_audio_end);
        binding.emojiPanel.inputBinding.sendButton.setBackgroundResource(R.drawable.bg_chat_voice_pressed);

        // Each new recording starts with the normal tip, not the cancel tip.
        updateCancelTip(false);
        binding.recordingPanel.setVisibility(View.VISIBLE);
        binding.recordTimer.setBase(SystemClock.elapsedRealtime());
        binding.recordTimer.start();
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // Builds an audio message for the session's account and type from the finished file and
        // its length, and sends it through the message fragment.
        final com.netease.nimlib.sdk.msg.model.IMMessage message = MessageBuilder.createAudioMessage(context.account, context.sessionType, audioFile, audioLength);
        ((MessageFragment)context.fragment).sendChatMessage(message);
    }

    @Override
    public void onRecordFail() {
        // The error toast appears only if recording had actually started.
        if (recording) {
            ToastUtil.show(StringResources.recording_error, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onRecordCancel() {

    }

    /**
     * Stops the timer display and asks the user in a dialog; confirming ends the recording through
     * handleEndRecord(true, maxTime), cancelling only dismisses the dialog.
     */
    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        stopRecordTimer();

        final RecordTipDialog dialog = new RecordTipDialog(context.activity);
        String text = context.activity.getString(StringResources.recording_max_time);
        dialog.messageView.setText(text);
        text = context.activity.getString(StringResources.cancel);
        dialog.cancelView.setText(text);
        text = context.activity.getString(StringResources.switch_confirm);
        dialog.confirmView.setText(text);
        dialog.callback = new RecordTipDialog.Callback() {
            @Override
            public void onCancel(PopupWindow window) {
                window.dismiss();
            }

            @Override
            public void onConfirm(PopupWindow window) {
                window.dismiss();
                audioRecorder.handleEndRecord(true, maxTime);
            }
        };
        dialog.show();
    }

    /**
     * Hides the recording panel and resets the chronometer base so the next start counts from
     * zero.
     */
    public final void stopRecordTimer() {
        binding.recordingPanel.setVisibility(View.GONE);
        binding.recordTimer.stop();
        binding.recordTimer.setBase(SystemClock.elapsedRealtime());
    }

    // 返回 true 表示触点已移出按钮区域（上方留 40px）
    public static boolean isPointInView(View view, MotionEvent ev) {
        // Uses raw screen coordinates: outside means left of the view, right of it, or more than
        // 40 px above its top, while anywhere below still counts as inside. With the view top at
        // y=1000 the limit is 960, so rawY 950 returns true and rawY 970 returns false.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (ev.getRawX() < location[0]
                || ev.getRawX() > location[0] + view.getWidth()
                || ev.getRawY() < location[1] - 40) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * cancel=true shows recording_cancel_tip over the cancel drawable; false shows
     * recording_cancel and clears the background with resource id 0.
     */
    public final void updateCancelTip(boolean cancel) {
        if (cancel) {
            binding.cancelTipText.setText(StringResources.recording_cancel_tip);
            binding.cancelTipView.setBackgroundResource(R.drawable.woo_im_cancel_record);
        } else {
            binding.cancelTipText.setText(StringResources.recording_cancel);
            binding.cancelTipView.setBackgroundResource(0);
        }
    }

    /**
     * Returns at once while InventController reports enabled; otherwise requests membership and
     * passes the call type to VipCheckCallback, which continues with the diamond check.
     */
    public void startCall(CallType callType) {
        if (InventController.Holder.INSTANCE.isEnabled()) return;

        ObjectTracker.Holder.INSTANCE.requestVip(toString(), new VipCheckCallback(this, callType));
    }
}
