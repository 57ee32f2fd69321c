/*
 * Binds level table rows into a two-column list, treating the first row as a header and later rows
 * as level entries. Each bind sets colours and sizes on both text views in every branch, since
 * recycled holders keep the previous row's styling, and it hides the divider on the last row.
 */
package app.setting.callback;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.woolookme.woo.app.R;
import com.lannelio.woodata.entities.response.LevelTableRsp;

import app.common.CommonUtils;

public class LevelAdapter extends BaseQuickAdapter<LevelTableRsp, BaseViewHolder> {
    public LevelAdapter() {
        super(R.layout.item_rv_level, null);
    }

    @Override
    public void convert(BaseViewHolder helper, LevelTableRsp item) {
        TextView tvLevel = helper.getView(R.id.tv_level);
        TextView tvLevelNum = helper.getView(R.id.tv_LevelNum);

        int position = getItemPosition(item);
        // Row 0 shows the fixed level and quantity captions in black 16sp and reads none of the
        // item's fields.
        if (position == 0) {
            tvLevel.setTextColor(Color.BLACK);
            tvLevel.setTextSize(16);
            tvLevelNum.setTextColor(Color.BLACK);
            tvLevelNum.setTextSize(16);
            tvLevel.setText(this.getContext().getResources().getString(R.string.level));
            tvLevelNum.setText(this.getContext().getResources().getString(R.string.QuantityConsumed));
        } else {
            tvLevel.setTextColor(this.getContext().getResources().getColor(R.color.color_878787));
            tvLevel.setTextSize(14);
            tvLevelNum.setTextColor(this.getContext().getResources().getColor(R.color.color_878787));
            tvLevelNum.setTextSize(14);
            // Data rows put the levelQ string before the level number and write levelBottom
            // through CommonUtils.appendText.
            tvLevel.setText(this.getContext().getResources().getString(R.string.levelQ) + item.level);
            CommonUtils.appendText(new StringBuilder(), item.levelBottom, "", tvLevelNum);
        }

        //最后一个不显示分割线
        if (position == getData().size() - 1) {
            helper.getView(R.id.view).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
        }
    }
}
