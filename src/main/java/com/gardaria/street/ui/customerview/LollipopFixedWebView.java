/*
 * WebView whose constructors all pass the context through fix. On API 21 and 22, fix swaps it for
 * a configuration context built from an empty Configuration; other versions keep the given
 * context.
 */
package com.gardaria.street.ui.customerview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

// Works around the WebView crash on API 21-22 when inflated with an AppCompat context.
public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        super(fix(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fix(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(fix(context), attrs, defStyleAttr);
    }

    /**
     * Static because it runs inside the super call, before any instance member can be used.
     */
    private static Context fix(Context context) {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
                ? context.createConfigurationContext(new Configuration()) : context;
    }
}
