/*
 * Shows the user's photos in a three-column grid backed by a UserInformationViewModel. onCreate
 * wires the adapter and the observers, shows loading and requests the photos. The list and upload
 * results come back through observer classes that receive this activity. A tap on the error view
 * requests the photos again, and onPhotosUploaded does the same after an upload.
 */
package com.lannelio.woo.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woo.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.response.MyImageRe;
import com.woolookme.woo.app.R;
import com.woolookme.woo.app.databinding.ActivityUploadPhotoBinding;

import java.util.ArrayList;
import java.util.List;

import app.core.common.base.StatusBarActivity;
import app.core.common.util.AppUtils;
import app.main.listener.PhotoItemClickListener;
import app.main.listener.UploadCompleteListener;
import app.main.listener.UploadPhotoFailCallback;
import app.main.listener.UploadPhotoFailToastCallback;
import app.main.listener.UploadPhotoListCallback;

/** The user's photos after a tile that adds one; a tap on a photo opens it large. */
public class UploadPhotoActivity extends StatusBarActivity<ActivityUploadPhotoBinding> {
    public UserInformationViewModel vm;
    /** The photos, without the add tile. */
    public List<MyImageRe> photoList = new ArrayList<>();
    /**
     * Created with no data, so the items are set later. A row flagged isAddPhoto gets a fixed
     * drawable instead of a loaded image, so the add tile needs no URL.
     */
    public final BaseQuickAdapter<MyImageRe, BaseViewHolder> adapter = new BaseQuickAdapter<MyImageRe, BaseViewHolder>(R.layout.item_my_photo, null) {
        @Override
        protected void convert(BaseViewHolder holder, MyImageRe item) {
            if (item.isAddPhoto) {
                ((ImageView) holder.getView(R.id.iv_photo)).setImageResource(R.drawable.shape_video_green);
            } else {
                AppUtils.loadImage(holder.itemView, item.imageUrl, holder.getView(R.id.iv_photo));
            }
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, UploadPhotoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_photo);
        vb = new ActivityUploadPhotoBinding(findViewById(R.id.rv_photo), new ActivityUploadPhotoBinding.ErrorView(findViewById(R.id.photo_view)));
        // Three columns, so eight items fill three rows of 3, 3 and 2.
        vb.rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        vb.rvPhoto.setAdapter(adapter);
        // The tap handler is given this activity, so it can reach the public photo list and view
        // model.
        adapter.setOnItemClickListener(new PhotoItemClickListener(this));
        vm = new ViewModelProvider(this).get(UserInformationViewModel.class);
        vm.photosData.observe(this, new UploadPhotoListCallback(this));
        vm.photosErrorData.observe(this, new UploadPhotoFailCallback(this));
        vm.uploadData.observe(this, new UploadCompleteListener(this));
        vm.uploadErrorData.observe(this, new UploadPhotoFailToastCallback(this));
        // The retry target is the error view's root. Each tap sends another photo request without
        // showing loading.
        vb.photoView.getRoot().setOnClickListener(v -> vm.loadPhotos());
        // Loading is shown only before this first request.
        loadingShow();
        vm.loadPhotos();
    }

    /** A photo was added: the photos load again. */
    public static void onPhotosUploaded(UploadPhotoActivity activity) {
        activity.vm.loadPhotos();
    }
}
