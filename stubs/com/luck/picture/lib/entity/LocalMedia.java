/* Stand-in for PictureSelector's LocalMedia: a small working replacement (the picked file). */
package com.luck.picture.lib.entity;

/** A picked picture: its content uri. */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
