package com.lannelio.woodata.entities.response;

/** One of the user's photos, or the tile that adds one (isAddPhoto). */
public class MyImageRe {
    public String imageId;
    public String imageUrl;
    public String smallUrl;
    public boolean isAddPhoto;

    public MyImageRe(String imageId, String imageUrl, String smallUrl, boolean isAddPhoto) {
        this.imageId = imageId;
        this.imageUrl = imageUrl;
        this.smallUrl = smallUrl;
        this.isAddPhoto = isAddPhoto;
    }
}
