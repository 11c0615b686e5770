// Stand-in: the ad SDK wrapper: placeholder splash ad.
package com.gardaria.street.adcontroller;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdController {
    private static final AdController INSTANCE = new AdController();
    private String appId;

    public static AdController getInstance() { return INSTANCE; }
    public void init(Context context, String appId) { this.appId = appId; }
    public String getAppId() { return appId; }

    public void showSplashAd(Activity activity, String codeId, ViewGroup container, SplashLoadListener listener) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("广告");
        container.addView(placeholder);
        listener.onLoadFinish();
    }
}
