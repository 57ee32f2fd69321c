/*
 * Binds ranking rows, each with an avatar, a rank badge and a name. The binder looks up each
 * required child in turn and, if one is absent, throws with that view's resource name; otherwise
 * it styles the first three positions and fills in the avatar and name.
 */
package app.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.woolookme.woo.app.R;
import com.lannelio.woodata.entities.response.MacyRe;

import app.core.common.util.AppUtils;

public class RankAdapter extends BaseQuickAdapter<MacyRe, BaseViewHolder> {

    public RankAdapter() {
        super(R.layout.item_it_rank, null);
    }

    @Override
    public void convert(BaseViewHolder helper, MacyRe item) {
        View itemView = helper.itemView;
        // 依次查找必需的控件，缺失时记下其 id
        int missingId = R.id.iv_avatar;
        ImageView ivAvatar = itemView.findViewById(R.id.iv_avatar);
        if (ivAvatar != null) {
            missingId = R.id.iv_top;
            ImageView ivTop = itemView.findViewById(R.id.iv_top);
            if (ivTop != null) {
                missingId = R.id.rl_content;
                if ((RelativeLayout) itemView.findViewById(R.id.rl_content) != null) {
                    missingId = R.id.tv_name;
                    TextView tvName = itemView.findViewById(R.id.tv_name);
                    if (tvName != null) {
                        LinearLayout root = (LinearLayout) itemView;
                        // Position 0 gets the rank-two badge, position 1 the rank-one badge and
                        // position 2 the rank-three badge; positions from 3 onward set neither a
                        // border nor a badge.
                        if (helper.getAdapterPosition() == 0) {
                            ivAvatar.setBackgroundResource(R.drawable.shape_cffffff_oval_s8990a6);
                            ivTop.setImageResource(R.mipmap.it_rank_two);
                        } else if (helper.getAdapterPosition() == 1) {
                            ivAvatar.setBackgroundResource(R.drawable.shape_cffffff_oval_sffb700);
                            ivTop.setImageResource(R.mipmap.it_rank_one);
                        } else if (helper.getAdapterPosition() == 2) {
                            ivAvatar.setBackgroundResource(R.drawable.shape_cffffff_oval_s4a99ff);
                            ivTop.setImageResource(R.mipmap.it_rank_three);
                        }
                        // The avatar view is passed both as the first argument and as the target,
                        // with zero width and height and the default portrait as the last two
                        // images.
                        AppUtils.loadCircleImage(ivAvatar, item.smallIcon, ivAvatar, 0, 0,
                                R.mipmap.ic_default_circle_portriat, R.mipmap.ic_default_circle_portriat);
                        // Concatenating with an empty string turns a null nickname into the text
                        // null instead of passing null.
                        tvName.setText(item.nickname + "");
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup failed: missingId holds the id of the first absent view, so
        // if iv_top is missing the message names iv_top.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
