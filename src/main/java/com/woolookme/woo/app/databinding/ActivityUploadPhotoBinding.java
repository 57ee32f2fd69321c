/*
 * Holds a photo list and an error view passed to the constructor; ErrorView wraps a single root
 * view and hands it out through getRoot.
 */
package com.woolookme.woo.app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import core.binding.ViewBindingBase;

public final class ActivityUploadPhotoBinding implements ViewBindingBase {
    public final RecyclerView rvPhoto;
    /** The error view shown when the photos can't be loaded. */
    public final ErrorView photoView;

    /**
     * Implements ViewBindingBase itself, so it can stand wherever a ViewBindingBase is expected.
     */
    public static final class ErrorView implements ViewBindingBase {
        private final View root;

        public ErrorView(View root) {
            this.root = root;
        }

        public View getRoot() {
            return root;
        }
    }

    public ActivityUploadPhotoBinding(RecyclerView rvPhoto, ErrorView photoView) {
        this.rvPhoto = rvPhoto;
        this.photoView = photoView;
    }
}
