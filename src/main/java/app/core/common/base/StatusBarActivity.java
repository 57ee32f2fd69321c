package app.core.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.woolookme.woo.app.R;

import app.core.common.util.ToastUtil;
import core.binding.ViewBindingBase;

/**
 * The base of every activity: the binding vb of its layout, a loading overlay and the status bar's
 * look.
 */
public class StatusBarActivity<VB extends ViewBindingBase> extends AppCompatActivity {
    public VB vb;
    public Activity activity = this;
    private LinearLayout loadingView;
    private TextView loadingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmerseUI()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(0);
        }
    }

    /** The content of a page that shows its title alone. */
    protected void setTitleContent(CharSequence title) {
        TextView view = new TextView(this);
        view.setText(title);
        setContentView(view);
    }

    /** Whether the content is drawn behind a transparent status bar. */
    public boolean isImmerseUI() {
        return false;
    }

    /** Dark status-bar icons (for a light page), or light ones. */
    public void setStatusFontColor(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void loadingShow() {
        if (loadingView == null) {
            loadingView = new LinearLayout(this);
            loadingView.setOrientation(LinearLayout.VERTICAL);
            loadingView.setGravity(Gravity.CENTER);
            loadingView.setBackgroundColor(0x66000000);
            loadingView.setClickable(true);
            loadingView.addView(new ProgressBar(this));
            loadingText = new TextView(this);
            loadingText.setTextColor(0xFFFFFFFF);
            loadingText.setText(R.string.str_loading);
            loadingView.addView(loadingText);
            ((FrameLayout) findViewById(android.R.id.content)).addView(loadingView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** A request failed: the loading overlay goes and a toast says so. */
    public void onRequestFailed(Object error) {
        loadingHide();
        ToastUtil.show(R.string.network_is_not_available, Toast.LENGTH_SHORT);
    }

    public void setLoadingText(int resId) {
        loadingShow();
        loadingText.setText(resId);
    }
}
