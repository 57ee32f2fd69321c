package app.core.base.fragment;

import com.lannelio.wooui.viewmodel.TViewModel;

/** A BaseMvvmFragment whose view model's data is a D, handed to onLoadSuccess. */
public class BaseFragment<VM extends TViewModel, VB, D> extends BaseMvvmFragment<VM, VB> {

    @SuppressWarnings("unchecked")
    @Override
    public void onDataLoaded(Object data) {
        onLoadSuccess((D) data);
    }

    public void onLoadSuccess(D data) {
    }
}
