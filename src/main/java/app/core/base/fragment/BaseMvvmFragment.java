package app.core.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A fragment with a binding and a view model of the class its first type argument names, made
 * once the view exists; the view model's data reaches onDataLoaded and its errors onLoadError,
 * and then initView runs.
 */
public class BaseMvvmFragment<VM extends TViewModel, VB> extends BaseBindingFragment<VB> {
    public VM viewModel;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(viewModelClass());
        viewModel.successData.observe(getViewLifecycleOwner(), this::onDataLoaded);
        viewModel.errorData.observe(getViewLifecycleOwner(), this::onLoadError);
        initView();
    }

    @SuppressWarnings("unchecked")
    private Class<VM> viewModelClass() {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    public void initView() {
    }

    public void onDataLoaded(Object data) {
    }

    public void onLoadError(ErrorData error) {
    }
}
