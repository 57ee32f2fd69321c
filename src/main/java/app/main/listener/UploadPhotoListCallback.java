/*
 * Shows a loaded photo list: it reveals the grid, keeps the records as the activity's photoList
 * and gives the adapter a copy with an add-photo entry in front.
 */
package app.main.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import com.lannelio.woo.ui.main.UploadPhotoActivity;
import com.lannelio.woodata.entities.response.MyImageRe;

import java.util.ArrayList;
import java.util.List;

public class UploadPhotoListCallback implements Observer {
    public final UploadPhotoActivity activity;

    public UploadPhotoListCallback(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object result) {
        List<MyImageRe> records = (List) result;
        activity.loadingHide();
        activity.vb.rvPhoto.setVisibility(View.VISIBLE);
        activity.vb.photoView.getRoot().setVisibility(View.GONE);
        activity.photoList = records;
        ArrayList<MyImageRe> list = new ArrayList<MyImageRe>();
        list.addAll(activity.photoList);
        // photoList itself keeps no placeholder, so with 3 records the adapter gets 4 entries, and
        // adapter position n matches photoList index n - 1.
        list.add(0, new MyImageRe("", "", "", true));
        activity.adapter.setList(list);
    }
}
