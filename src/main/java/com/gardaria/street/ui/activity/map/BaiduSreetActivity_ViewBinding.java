/*
 * Connects two views of the Baidu street screen to its fields, looking them up by id in the given
 * root or, by default, in the window's decor view. Each lookup is required and typed, so a missing
 * view or a wrong type fails when binding. unbind nulls both fields and throws if called again.
 */
package com.gardaria.street.ui.activity.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardaria.street.R;

public class BaiduSreetActivity_ViewBinding implements Unbinder {
  private BaiduSreetActivity target;

  public BaiduSreetActivity_ViewBinding(BaiduSreetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaiduSreetActivity_ViewBinding(BaiduSreetActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaiduSreetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.back = null;
  }
}
