package app.main.listener;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class PhotoDrawerToggle extends ActionBarDrawerToggle {
    public PhotoDrawerToggle(IndexFragment indexFragment, Activity activity, DrawerLayout mDlDrawerPhoto, Toolbar toolbar, int fragment_media_drawer_open, int fragment_media_drawer_close) {
        // A null toolbar makes the toggle use the activity's own action bar. The IndexFragment and
        // Toolbar arguments are not kept.
        super(activity, mDlDrawerPhoto, null, fragment_media_drawer_open, fragment_media_drawer_close);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // sets the indicator to open and announces the close description
        super.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // sets the indicator to closed and announces the open description
        super.onDrawerClosed(drawerView);
    }

}
