/*
 * Template for activities. onCreate sets the layout, binds views with ButterKnife and gets the
 * view model named by the subclass's type argument. It then calls initView, initViewModel and
 * initData in that order, so views and viewModel are ready in every hook.
 */
package com.gardaria.street.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

import butterknife.ButterKnife;

public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity {
    protected VM viewModel;
    protected AppCompatActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(layoutId());
        ButterKnife.bind(this);
        // NewInstanceFactory needs a public no-argument constructor on the view model class, and
        // the provider keeps one instance across configuration changes.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(viewModelClass(getClass()));
        initView(savedInstanceState);
        initViewModel();
        initData();
    }

    /**
     * 子类泛型参数里的 ViewModel 类型
     */
    @SuppressWarnings("unchecked")
    static <T> Class<T> viewModelClass(Class<?> type) {
        // Requires the concrete class to extend a parameterized base directly. For example,
        // LoginActivity extends BaseActivity<LoginViewModel> gives LoginViewModel, while a further
        // subclass without its own type argument does not reach a ParameterizedType here.
        return (Class<T>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    protected abstract int layoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initViewModel();

    protected abstract void initData();
}
