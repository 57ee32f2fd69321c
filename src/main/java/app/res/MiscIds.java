/*
 * Two int constants that callers read directly; like those in DrawableIds, their values are copied
 * into callers when compiled.
 */
package app.res;

public final class MiscIds {
    public static final int picture_music = 2131820544;
    public static final int waiting_answer = 2131820545;
}
