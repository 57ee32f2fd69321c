/* Stand-in for EasyFloat: a small working replacement (a floating view over the app's window). */
package com.lzf.easyfloat.anim;

public class DefaultAnimator {
}
