/*
 * Holds one layout's views, passed in already found and kept in final fields; the class does no
 * inflation or lookup itself, so whoever builds it must pass views from the same inflated layout
 * in the constructor's order.
 */
package app.core.chat.databinding;

import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.binding.ViewBindingBase;

/**
 * Implements ViewBindingBase, so it can serve as the VB of StatusBarActivity.
 */
public final class AudioCallBinding implements ViewBindingBase {
    public final RelativeLayout rootView;
    /**
     * A Chronometer, so once started the widget counts the elapsed time itself.
     */
    public final Chronometer cRecordNertc;
    /**
     * A FrameLayout, unlike the other iv fields, so ImageView calls do not apply to it.
     */
    public final FrameLayout ivAccept;
    public final ImageView ivAudioChat;
    public final ImageView ivAudioControl;
    public final ImageView ivCallUser;
    public final ImageView ivCancel;
    public final ImageView ivFlag;
    public final ImageView ivHangup;
    public final ImageView ivReject;
    public final ImageView ivSmall;
    public final ImageView ivUserIconBg;
    public final LinearLayout llyCancel;
    public final LinearLayout llyDialogOperation;
    public final LinearLayout llyInvitedOperation;
    public final RelativeLayout rlyTopUserInfo;
    public final TextView tvCallComment;
    public final TextView tvCallUser;

    /**
     * Arguments are positional and many share a type, so swapping two ImageViews still compiles
     * but wires the wrong views.
     */
    public AudioCallBinding(RelativeLayout rootView, Chronometer cRecordNertc, FrameLayout ivAccept, ImageView ivAudioChat, ImageView ivAudioControl, ImageView ivCallUser, ImageView ivCancel, ImageView ivFlag, ImageView ivHangup, ImageView ivReject, ImageView ivSmall, ImageView ivUserIconBg, LinearLayout llyCancel, LinearLayout llyDialogOperation, LinearLayout llyInvitedOperation, RelativeLayout rlyTopUserInfo, TextView tvCallComment, TextView tvCallUser) {
        this.rootView = rootView;
        this.cRecordNertc = cRecordNertc;
        this.ivAccept = ivAccept;
        this.ivAudioChat = ivAudioChat;
        this.ivAudioControl = ivAudioControl;
        this.ivCallUser = ivCallUser;
        this.ivCancel = ivCancel;
        this.ivFlag = ivFlag;
        this.ivHangup = ivHangup;
        this.ivReject = ivReject;
        this.ivSmall = ivSmall;
        this.ivUserIconBg = ivUserIconBg;
        this.llyCancel = llyCancel;
        this.llyDialogOperation = llyDialogOperation;
        this.llyInvitedOperation = llyInvitedOperation;
        this.rlyTopUserInfo = rlyTopUserInfo;
        this.tvCallComment = tvCallComment;
        this.tvCallUser = tvCallUser;
    }
}
