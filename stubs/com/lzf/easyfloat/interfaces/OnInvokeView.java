/* Stand-in for EasyFloat: a small working replacement (a floating view over the app's window). */
package com.lzf.easyfloat.interfaces;

import android.view.View;

/** Sets up the floating view once it is inflated. */
public interface OnInvokeView {
    void invoke(View view);
}
