/*
 * ButterKnife binder for HomeFragment. The constructor looks up twelve required views into the
 * fragment's fields and gives eight views a debounced click listener that forwards to
 * onViewClicked. unbind clears those fields and listeners and may run only once.
 */
package com.gardaria.street.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.gardaria.street.R;
import com.gardaria.street.ui.customerview.LollipopFixedWebView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * IDs whose views forward clicks to onViewClicked. clickViews keeps the same order so unbind can
   * detach each listener.
   */
  private static final int[] CLICK_IDS = {R.id.iv_location, R.id.iv_google_mode, R.id.iv_map_type,
      R.id.rl_into_google, R.id.tv_find, R.id.iv_wo, R.id.iv_add, R.id.iv_sub};

  private HomeFragment target;

  /**
   * Sized from CLICK_IDS, so adding an ID needs no other change here.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mFindEd = Utils.findRequiredViewAsType(source, R.id.ed_find, "field 'mFindEd'", EditText.class);
    target.mGoogleCardView = Utils.findRequiredViewAsType(source, R.id.card_google, "field 'mGoogleCardView'", CardView.class);
    target.mSearchCardView = Utils.findRequiredViewAsType(source, R.id.search_card, "field 'mSearchCardView'", CardView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_home_search, "field 'mSearchLayout'", LinearLayout.class);
    target.mSearchRV = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mSearchRV'", RecyclerView.class);
    // iv_google_mode is also listed in CLICK_IDS, so that one view is both a bound field and a
    // click source.
    target.mGoogleModeIv = Utils.findRequiredViewAsType(source, R.id.iv_google_mode, "field 'mGoogleModeIv'", ImageView.class);
    target.mHomeRecycle = Utils.findRequiredViewAsType(source, R.id.rv_home_google, "field 'mHomeRecycle'", RecyclerView.class);
    target.mHomeGoogle = Utils.findRequiredViewAsType(source, R.id.cv_home_google, "field 'mHomeGoogle'", RelativeLayout.class);
    target.llMapNo = Utils.findRequiredViewAsType(source, R.id.ll_map_no, "field 'llMapNo'", LinearLayout.class);
    target.llGaodePrompt = Utils.findRequiredViewAsType(source, R.id.ll_gaode_prompt, "field 'llGaodePrompt'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LollipopFixedWebView.class);
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      // DebouncingOnClickListener drops a second click that comes before the first is handled, so
      // a quick double tap calls onViewClicked once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // This uses the final constructor parameter, not the field. The listener would keep
          // reaching the fragment after unbind nulls this.target, which is why unbind removes the
          // listeners.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFindEd = null;
    target.mGoogleCardView = null;
    target.mSearchCardView = null;
    target.mSearchLayout = null;
    target.mSearchRV = null;
    target.mGoogleModeIv = null;
    target.mHomeRecycle = null;
    target.mHomeGoogle = null;
    target.llMapNo = null;
    target.llGaodePrompt = null;
    target.webview = null;
    target.bmapView = null;

    // Listeners are removed before clickViews is dropped, so the views stop referring to the
    // fragment.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
