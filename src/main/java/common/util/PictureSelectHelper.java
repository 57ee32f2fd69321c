/*
 * Lets the user pick one picture with the system's ACTION_GET_CONTENT chooser: pick attaches a
 * headless PickFragment, which starts the chooser and passes the returned URI, wrapped in a
 * LocalMedia, to the listener. toFiles then copies picked items into temporary files.
 */
package common.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Picks a picture through the framework's picker; the pick reaches the OnResultListener. */
public class PictureSelectHelper {
    private static final PictureSelectHelper INSTANCE = new PictureSelectHelper();

    public interface OnResultListener {
        void onResult(List<LocalMedia> result);
    }

    public static PictureSelectHelper getInstance() {
        return INSTANCE;
    }

    /**
     * activity must be a FragmentActivity, or the cast below throws ClassCastException.
     */
    public void pick(Activity activity, OnResultListener listener) {
        PickFragment fragment = new PickFragment();
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "PictureSelectHelper").commitNow();
        // commitNow attaches the fragment at once, which startActivityForResult on a fragment
        // needs, whereas a plain commit would still be pending here.
        fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    /** The picked pictures copied into files of the cache, null for one that can't be read. */
    public static List<File> toFiles(List<LocalMedia> media, ContentResolver resolver) {
        List<File> files = new ArrayList<>();
        // The output keeps the input's order and size: for three picks whose second can't be
        // opened, the result is [file, null, file].
        for (LocalMedia picked : media) {
            // getPath must hold a URI string, as PickFragment stores it; openInputStream may
            // return null, and the NullPointerException that follows is caught along with
            // IOException.
            try (InputStream in = resolver.openInputStream(Uri.parse(picked.getPath()))) {
                File file = File.createTempFile("picked", ".img");
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                    }
                }
                files.add(file);
            } catch (IOException | NullPointerException e) {
                files.add(null);
            }
        }
        return files;
    }

    /** Starts the picker and hears its answer. */
    public static class PickFragment extends Fragment {
        /**
         * Set by pick; a fragment that the system re-creates has none, and its result is then
         * dropped by the check below.
         */
        OnResultListener listener;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Removes itself on every result, cancelled or not; commitAllowingStateLoss is used
            // because the result can arrive after the activity has saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Only a successful answer carrying a URI reaches the listener, as a one-item list; a
            // cancel calls nothing.
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null && listener != null) {
                listener.onResult(Collections.singletonList(new LocalMedia(data.getData().toString())));
            }
        }
    }
}
