package app.main.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import j.e.a.d.a.d.c;

public class PhotoItemClickListener implements c {
    public final IndexFragment presenter;

    public PhotoItemClickListener(IndexFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void d(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The clicked adapter position goes unchanged to IndexFragment.reloadPage.
        IndexFragment.reloadPage(presenter, position);
    }

}
