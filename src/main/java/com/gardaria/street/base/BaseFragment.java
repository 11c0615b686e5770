/*
 * Fragment counterpart of BaseActivity. onAttach stores the context and gets the view model from
 * the subclass's type argument. onCreateView then inflates and binds the layout before running
 * initView, initViewModel and initData.
 */
package com.gardaria.street.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment {
    protected VM viewModel;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Resolved in onAttach, so viewModel is already set when the onCreateView hooks run. It is
        // scoped to this fragment and not shared with the host activity.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(BaseActivity.<VM>viewModelClass(getClass()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        initViewModel();
        initData();
        return view;
    }

    protected abstract int layoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initViewModel();

    protected abstract void initData();
}
