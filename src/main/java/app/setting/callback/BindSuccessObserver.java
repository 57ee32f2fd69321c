/*
 * Reacts to a successful bind result by hiding the user information screen's loading indicator,
 * showing a short bind-success toast and restyling the bind status label.
 */
package app.setting.callback;

import android.graphics.Typeface;
import android.widget.Toast;

import com.woolookme.woo.app.R;
import com.lannelio.woo.ui.setting.UserInformationActivity;

import androidx.lifecycle.Observer;

public class BindSuccessObserver implements Observer<Object> {
    public final UserInformationActivity activity;

    public BindSuccessObserver(UserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        // Any emitted value, including null, counts as success; the payload is never read.
        this.activity.loadingHide();
        Toast toast = Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.bind_success), Toast.LENGTH_SHORT);
        toast.setText(this.activity.getResources().getString(R.string.bind_success));
        toast.show();
        // The label switches to the unlink text in a plain grey 14sp style, replacing whatever
        // style it had before.
        this.activity.vb.tvBindStatus.setText(this.activity.getResources().getString(R.string.unlink));
        this.activity.vb.tvBindStatus.setTextColor(this.activity.getResources().getColor(R.color.color_B4B4B4));
        this.activity.vb.tvBindStatus.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        this.activity.vb.tvBindStatus.setTextSize(14);
    }
}
