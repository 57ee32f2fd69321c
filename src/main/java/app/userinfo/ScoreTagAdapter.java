/*
 * Renders each score tag as its name followed by its count in parentheses, so a tag named Kind
 * with num 3 shows Kind(3).
 */
package app.userinfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.woolookme.woo.app.R;
import com.lannelio.woodata.entities.response.UserScoreRe;

public class ScoreTagAdapter extends BaseQuickAdapter<UserScoreRe.TagsBean, BaseViewHolder> {

    public ScoreTagAdapter() {
        super(R.layout.item_score, null);
    }

    @Override
    public void convert(BaseViewHolder helper, UserScoreRe.TagsBean item) {
        helper.setText(R.id.tv_score,item.name + "(" + item.num + ")");
    }
}
