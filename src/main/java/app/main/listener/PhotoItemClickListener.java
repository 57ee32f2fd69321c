/*
 * Handles taps on the upload-photo grid. The add-photo entry opens the picture picker, and any
 * other entry opens ScanImageActivity over the URLs of every photo.
 */
package app.main.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lannelio.woo.ui.main.UploadPhotoActivity;
import com.lannelio.wooui.ui.ScanImageActivity;

import common.util.PictureSelectHelper;

import java.util.ArrayList;

public class PhotoItemClickListener implements OnItemClickListener {

    public final UploadPhotoActivity activity;

    public PhotoItemClickListener(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The entry type is read from the adapter's data, not from photoList, because the adapter
        // list has one extra entry in front.
        if (activity.adapter.getData().get(position).isAddPhoto) {
            PictureSelectHelper.getInstance().pick(activity.activity, new PictureSelectCallback(activity));
        } else {
            ArrayList<String> imageList = new ArrayList<>();
            for (int i = 0; i < activity.photoList.size(); i++) {
                imageList.add(activity.photoList.get(i).imageUrl);
            }
            // position - 1 skips the add-photo entry that UploadPhotoListCallback puts at index 0
            // of the adapter list, so tapping position 3 opens photoList index 2.
            ScanImageActivity.start(activity, imageList, position - 1);
        }
    }
}
