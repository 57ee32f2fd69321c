/*
 * Shows the user's level above a table of levels. onCreate sets up a non-scrolling list with a
 * LevelAdapter, observes the MyLevelViewModel outlet and requests the level. The observer then
 * fills the header and replaces the table rows.
 */
package com.lannelio.woo.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woodata.entities.response.LevelTableRsp;
import com.lannelio.woodata.entities.response.MyLevelRe;
import com.woolookme.woo.app.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.base.StatusBarActivity;
import app.core.common.util.AppUtils;
import app.setting.callback.LevelAdapter;
import app.setting.callback.NoScrollLayoutManager;
import core.binding.ViewBindingBase;

/** The user's level and the level table under its header row. */
public class MyLevelActivity extends StatusBarActivity<ViewBindingBase> {
    public LevelAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyLevelActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_level);
        RecyclerView table = findViewById(R.id.rv_level);
        table.setLayoutManager(new NoScrollLayoutManager(this, this));
        adapter = new LevelAdapter();
        table.setAdapter(adapter);
        MyLevelViewModel viewModel = new ViewModelProvider(this).get(MyLevelViewModel.class);
        viewModel.successData.observe(this, data -> {
            // The shared outlet carries untyped data, so it is cast here, and any other type would
            // throw.
            MyLevelRe myLevel = (MyLevelRe) data;
            ((TextView) findViewById(R.id.tv_my_level)).setText(getString(R.string.levelQ) + myLevel.level);
            AppUtils.loadImage(activity, myLevel.levelSmallIcon, findViewById(R.id.iv_my_level), -1, -1, R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
            List<LevelTableRsp> rows = new ArrayList<>();
            // the header row
            rows.add(new LevelTableRsp());
            // The server's rows follow the blank header row, so 5 levels become 6 items with the
            // header at index 0. levelTables must not be null here.
            rows.addAll(myLevel.levelTables);
            // setList replaces the whole list, so a second delivery does not append rows.
            adapter.setList(rows);
        });
        viewModel.loadMyLevel();
    }
}
