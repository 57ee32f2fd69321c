package app.main.listener;

import android.view.View;

import com.app.base.manager.PhotoPicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelio.woo.ui.main.UploadPhotoActivity;
import com.lannelio.wooui.ui.ScanImageActivity;

import j.e.a.d.a.d.c;

import java.util.ArrayList;

public class PhotoItemClickListener2 implements c {

    public final UploadPhotoActivity activity;

    public PhotoItemClickListener2(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (activity.viewModel.photoList.get(position).isAddPhoto) {
            PhotoPicker.getInstance().pick(activity.activity, new PhotoPickCallback(activity));
        } else {
            ArrayList<String> imageList = new ArrayList<>();
            for (int i = 0; i < activity.photoList.size(); i++) {
                imageList.add(activity.photoList.get(i).imageUrl);
            }
            ScanImageActivity.start(activity, imageList, position - 1);
        }
    }
}
