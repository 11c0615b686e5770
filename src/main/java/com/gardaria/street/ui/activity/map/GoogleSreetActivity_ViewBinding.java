/*
 * Connects the Google street screen's web view and back button to its fields by id, looking them
 * up in the given root or, by default, in the window's decor view. The lookups are required and
 * typed, so a missing view or a wrong type throws when binding. unbind clears both fields and
 * throws on a second call.
 */
package com.gardaria.street.ui.activity.map;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardaria.street.R;
import com.gardaria.street.ui.customerview.LollipopFixedWebView;

public class GoogleSreetActivity_ViewBinding implements Unbinder {
  private GoogleSreetActivity target;

  public GoogleSreetActivity_ViewBinding(GoogleSreetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoogleSreetActivity_ViewBinding(GoogleSreetActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LollipopFixedWebView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    GoogleSreetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.back = null;
  }
}
