package app.core.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lannelio.woodata.local.KeyValueData;

/** A fragment with a binding, made by the subclass in onCreateView; the signed-in user reaches onUserInfoChanged once the view exists. */
public class BaseBindingFragment<VB> extends Fragment {
    public VB binding;
    /** The log tag. */
    public String tag = getClass().getSimpleName();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onUserInfoChanged(KeyValueData.getInstance().getLoginUser());
    }

    public void onUserInfoChanged(Object user) {
    }
}
