/*
 * Shows a street panorama in a WebView for coordinates passed in the launching intent. The page
 * URL comes from a template stored in preferences or from a bundled asset page. After each page
 * load, injected scripts hide several page elements, and a JavaScript bridge lets the page read
 * the app and company names. For charged users without VIP, a delayed message opens the payment
 * screen after three seconds. Any activity result then closes this screen unless the user has
 * become VIP.
 */
package com.gardaria.street.ui.activity.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.gardaria.street.APPConfig;
import com.gardaria.street.R;
import com.gardaria.street.base.BaseActivity;
import com.gardaria.street.base.BaseViewModel;
import com.gardaria.street.ui.activity.setting.PayActivity;
import com.gardaria.street.ui.activity.setting.WebActivity;
import com.gardaria.street.ui.customerview.LollipopFixedWebView;
import com.gardaria.street.utils.AppInfoUtils;
import com.gardaria.street.utils.SPUtils;
import com.gardaria.street.utils.ToastUtils;

import java.util.Locale;

public class GoogleSreetActivity extends BaseActivity<BaseViewModel> {
    @BindView(R.id.webview)
    LollipopFixedWebView webview;
    @BindView(R.id.iv_back)
    AppCompatImageView back;
    private double latitude;
    private double longitude;
    private String uid = "";
    private String company;
    /**
     * Uses the looper of the thread that creates the activity; message 1 opens the payment screen
     * with request code 200.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                //付费
                startActivityForResult(new Intent(GoogleSreetActivity.this, PayActivity.class), 200);
            }
            return false;
        }
    });

    @Override
    protected void initViewModel() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_google;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must be set before initWebview builds the bridge, or the page reads null as the company
        // name.
        company = AppInfoUtils.metadata("COMPANY");
    }

    @Override
    protected void initData() {
        // Missing extras give 0 for both coordinates.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        initWebview();
        // The template, stored or default, must hold two %f placeholders, longitude first and
        // latitude second. Locale.US keeps a dot as the decimal separator: longitude 116.4 and
        // latitude 39.9 become longitude=116.400000&latitude=39.900000.
        String googleUrl = (String) SPUtils.getParam("googleUrl", "file:///android_asset/web/panorama/google.html?longitude=%f&latitude=%f&server=cdn.panorama.example");
        String url = String.format(Locale.US, googleUrl, longitude, latitude);
        webview.loadUrl(url);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Gives charged users without VIP a three-second free preview before the payment screen
        // opens.
        if (APPConfig.isToll() && !APPConfig.isVip()) {
            ToastUtils.showToast("免费体验中");
            mHandler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    void initWebview() {
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);

        WebSettings webSettings = webview.getSettings();

        webSettings.setJavaScriptEnabled(true);

        // The page reaches this object as LocationObject and can call getAppName and
        // getCompanyName on it.
        webview.addJavascriptInterface(new JsInterface(this, AppInfoUtils.getAppName(), company), "LocationObject");
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setGeolocationEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Cached content is used whenever present, even if stale; the network is used only
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    return false;
                }
                String path = uri.getPath();
                if ("file".equals(scheme) && path != null
                        && path.startsWith("/android_asset/") && !path.contains("..")) {
                    return false;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, so the hiding scripts are applied again on each
                // navigation.
                hideGoogleLogo();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores the request and result codes. If the user is still charged and not VIP after any
        // returned activity, the screen closes; a purchase that sets VIP keeps it open.
        if (APPConfig.isToll() && !APPConfig.isVip()) {
            finish();
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending payment message so the payment screen cannot open after this activity is
        // destroyed.
        mHandler.removeMessages(1);
    }

    /**
     * Each pair first defines a global function in the page and then calls it. Each javascript:
     * URL runs on its own, so an error in one call does not stop the later ones. The first
     * function loops over all matches; the other two index element 0 and throw in the page when
     * nothing matches.
     */
    private void hideGoogleLogo() {
        webview.loadUrl("javascript:function hideGoogleBottom() {var btnRight = document.getElementsByClassName('gm-style-cc');for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
        webview.loadUrl("javascript:hideGoogleBottom()");

        webview.loadUrl("javascript:function hideGoogleTop() {var btnRight = document.getElementsByClassName('gm-iv-address');btnRight[0].style.display='none'}");
        webview.loadUrl("javascript:hideGoogleTop()");

        webview.loadUrl("javascript:function hideQQSearch() {var btnRight = document.getElementsByClassName('searchAround');btnRight[0].style.display='none'}");
        webview.loadUrl("javascript:hideQQSearch()");
    }

    /**
     * Uses the same define-then-call pattern as hideGoogleLogo; indexing element 0 throws in the
     * page when no element has the class.
     */
    private void hideAd() {
        webview.loadUrl("javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');adDiv[0].style.display='none'}");
        webview.loadUrl("javascript:hideAd()");
    }

    private void hideBottom() {
        webview.loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('Theme1_component_k85rpQ');btnRight[0].style.display='none'}");
        webview.loadUrl("javascript:hideBottom()");
    }

    private void hideLogo() {
        webview.loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');btnRight[0].style.display='none'}");
        webview.loadUrl("javascript:hideLogo()");
    }

    private void hideRight() {
        webview.loadUrl("javascript:function hideRight() {var btnRight = document.getElementsByClassName('RightBtnContainer_container_2TnlAa');btnRight[0].style.display = 'none'}");
        webview.loadUrl("javascript:hideRight()");
    }

    private void hideTop() {
        // Loops over all matches, so a page without this class is left unchanged without error.
        webview.loadUrl("javascript:function hideTop() {var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
        webview.loadUrl("javascript:hideTop()");
    }


    public static class JsInterface {
        private Context mContext;
        private String appName;
        private String companyName;

        public JsInterface(Context context, String appName, String company) {
            this.mContext = context;
            this.appName = appName;
            this.companyName = company;
        }

        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getCompanyName() {
            return companyName;
        }
    }
}
