/*
 * Hosts a single TravelFragment in the content container and closes when the back icon is tapped.
 */
package com.gardaria.street.ui.activity.map;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.gardaria.street.R;
import com.gardaria.street.base.BaseActivity;
import com.gardaria.street.ui.fragment.TravelFragment;
import com.gardaria.street.ui.viewmodel.EmptyViewModel;

public class LiveActivity extends BaseActivity<EmptyViewModel> {
    final FragmentManager fm = getSupportFragmentManager();
    final TravelFragment travelFragment = TravelFragment.newInstance("", "");

    @Override
    protected void initViewModel() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_selecet_live;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The tag check stops a second copy from being added when the fragment manager has
        // restored the tagged fragment after the activity is recreated. In that case the new
        // instance held in the field is left unused.
        if (fm.findFragmentByTag("home") == null) {
            fm.beginTransaction().add(R.id.content, travelFragment, "home").show(travelFragment).commit();
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
