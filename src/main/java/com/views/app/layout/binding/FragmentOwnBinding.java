/*
 * Holds the views of one fragment layout as final fields, filled only from the constructor with no
 * lookup of its own; whatever the caller passes, null included, is stored as it is.
 */
package com.views.app.layout.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.binding.ViewBindingBase;

public final class FragmentOwnBinding implements ViewBindingBase {
    /**
     * The layout's top view, a RelativeLayout.
     */
    public final RelativeLayout rootView;
    /**
     * The nine ImageViews, in alphabetical order, which is also the order the constructor takes
     * them in.
     */
    public final ImageView ivAvatar;
    public final ImageView ivCamera;
    public final ImageView ivLevel;
    public final ImageView ivMsgBack;
    public final ImageView ivMsgIcon;
    public final ImageView ivNotify;
    public final ImageView ivUpdate;
    public final ImageView ivUpload;
    public final ImageView ivVip;
    /**
     * The twelve LinearLayouts, in alphabetical order; llAttention, llBuddy, llDiamond, llFans and
     * llVisitors share their suffix with a TextView below.
     */
    public final LinearLayout llAttention;
    public final LinearLayout llBuddy;
    public final LinearLayout llDiamond;
    public final LinearLayout llFans;
    public final LinearLayout llMsg;
    public final LinearLayout llMyLevel;
    public final LinearLayout llSettings;
    public final LinearLayout llTop;
    public final LinearLayout llUser;
    public final LinearLayout llVip;
    public final LinearLayout llVipTag;
    public final LinearLayout llVisitors;
    /**
     * The two RelativeLayouts besides rootView.
     */
    public final RelativeLayout rlAvatar;
    public final RelativeLayout rlNotify;
    /**
     * The ten TextViews, in alphabetical order.
     */
    public final TextView tvAttention;
    public final TextView tvBuddy;
    public final TextView tvContent;
    public final TextView tvDiamond;
    public final TextView tvFans;
    public final TextView tvName;
    public final TextView tvNewMsg;
    public final TextView tvTime;
    public final TextView tvUnread;
    public final TextView tvVisitors;

    /**
     * Takes 34 views, grouped by type and alphabetical within each group; because neighbouring
     * parameters share a type, swapping two arguments still compiles and silently binds the wrong
     * view, so callers must keep this exact order.
     */
    public FragmentOwnBinding(RelativeLayout rootView, ImageView ivAvatar, ImageView ivCamera, ImageView ivLevel, ImageView ivMsgBack, ImageView ivMsgIcon, ImageView ivNotify, ImageView ivUpdate, ImageView ivUpload, ImageView ivVip, LinearLayout llAttention, LinearLayout llBuddy, LinearLayout llDiamond, LinearLayout llFans, LinearLayout llMsg, LinearLayout llMyLevel, LinearLayout llSettings, LinearLayout llTop, LinearLayout llUser, LinearLayout llVip, LinearLayout llVipTag, LinearLayout llVisitors, RelativeLayout rlAvatar, RelativeLayout rlNotify, TextView tvAttention, TextView tvBuddy, TextView tvContent, TextView tvDiamond, TextView tvFans, TextView tvName, TextView tvNewMsg, TextView tvTime, TextView tvUnread, TextView tvVisitors) {
        // Each parameter goes to the field of the same name.
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivCamera = ivCamera;
        this.ivLevel = ivLevel;
        this.ivMsgBack = ivMsgBack;
        this.ivMsgIcon = ivMsgIcon;
        this.ivNotify = ivNotify;
        this.ivUpdate = ivUpdate;
        this.ivUpload = ivUpload;
        this.ivVip = ivVip;
        this.llAttention = llAttention;
        this.llBuddy = llBuddy;
        this.llDiamond = llDiamond;
        this.llFans = llFans;
        this.llMsg = llMsg;
        this.llMyLevel = llMyLevel;
        this.llSettings = llSettings;
        this.llTop = llTop;
        this.llUser = llUser;
        this.llVip = llVip;
        this.llVipTag = llVipTag;
        this.llVisitors = llVisitors;
        this.rlAvatar = rlAvatar;
        this.rlNotify = rlNotify;
        this.tvAttention = tvAttention;
        this.tvBuddy = tvBuddy;
        this.tvContent = tvContent;
        this.tvDiamond = tvDiamond;
        this.tvFans = tvFans;
        this.tvName = tvName;
        this.tvNewMsg = tvNewMsg;
        this.tvTime = tvTime;
        this.tvUnread = tvUnread;
        this.tvVisitors = tvVisitors;
    }
}
