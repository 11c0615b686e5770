/*
 * Host activity whose layout has a single container that holds HomeFragment. It uses the empty
 * view model and does no view-model or data setup.
 */
package com.gardaria.street;

import android.os.Bundle;

import com.gardaria.street.base.BaseActivity;
import com.gardaria.street.ui.fragment.HomeFragment;
import com.gardaria.street.ui.viewmodel.EmptyViewModel;

public class MainActivity extends BaseActivity<EmptyViewModel> {

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only on a fresh start: after recreation the fragment manager restores the "home"
        // fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_content, HomeFragment.newInstance("", ""), "home").commit();
        }
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {

    }
}
