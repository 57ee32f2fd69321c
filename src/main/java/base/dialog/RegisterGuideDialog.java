/*
 * Inflates dialog_register_guide into a focusable popup, lays out the users to meet four per row,
 * and closes the popup on a tap of the confirm view. The views, adapter and window are public
 * fields, so the holder fills the texts, sets the users and shows the window.
 */
package base.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woodata.entities.UserBean;
import com.woolookme.woo.app.R;

import app.core.common.util.AppUtils;

/** The guide a newly registered user sees, with users to meet. */
public class RegisterGuideDialog {
    public final Activity activity;
    public final PopupWindow popupWindow;
    public final TextView titleText;
    public final TextView contentText;
    /** Pulses while the guide shows; a tap closes it. */
    public final View pulseView;
    /**
     * This field initializer runs before the constructor assigns activity, but convert reads
     * activity only when rows bind, by which time it is set.
     */
    public final BaseQuickAdapter<UserBean, BaseViewHolder> userAdapter = new BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.item_guide_user, null) {
        @Override
        protected void convert(BaseViewHolder holder, UserBean user) {
            ((TextView) holder.getView(R.id.tv_name)).setText(user.nickname);
            AppUtils.loadImage(activity, user.smallIcon, holder.getView(R.id.iv_avatar), -1, -1,
                    R.mipmap.ic_default_circle_portriat, R.mipmap.ic_default_circle_portriat);
        }
    };

    public RegisterGuideDialog(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_register_guide, null);
        titleText = view.findViewById(R.id.tv_title);
        contentText = view.findViewById(R.id.tv_content);
        pulseView = view.findViewById(R.id.tv_confirm);
        RecyclerView users = view.findViewById(R.id.rv_users);
        // Four columns: six users fill one full row and two cells of a second.
        users.setLayoutManager(new GridLayoutManager(activity, 4));
        users.setAdapter(userAdapter);
        // Focusable, so the popup takes touches and the back key while open.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pulseView.setOnClickListener(v -> popupWindow.dismiss());
    }
}
