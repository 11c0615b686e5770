/*
 * Launch screen that shows a consent dialog on first run, fetches remote configuration, optionally
 * shows a splash ad and then either logs in with saved credentials or opens the main screen. The
 * stored "first_enter" flag decides whether the consent dialog appears. Confirming it initialises
 * the analytics, map, location and possibly ad SDKs, clears the flag and joins the path that later
 * launches take straight from initView. That path ends in viewModel.findConfig, whose result
 * arrives through configLiveData. The observer copies server settings into preferences before
 * goMain runs, so code reading those preferences afterwards sees the new values.
 */
package com.gardaria.street.ui.activity.login;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.gardaria.street.APPConfig;
import com.gardaria.street.App;
import com.gardaria.street.R;
import com.gardaria.street.adcontroller.AdController;
import com.gardaria.street.adcontroller.SplashLoadListener;
import com.gardaria.street.base.BaseActivity;
import com.gardaria.street.service.LocationService;
import com.gardaria.street.ui.viewmodel.LoginViewModel;
import com.gardaria.street.utils.AppInfoUtils;
import com.gardaria.street.utils.JumpUtils;
import com.gardaria.street.utils.SPUtils;
import com.gardaria.street.utils.ToastUtils;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class StartActivity extends BaseActivity<LoginViewModel> {

    /**
     * Root container filled in by the view binding; the splash ad is shown inside it.
     */
    @BindView(R.id.ll_root)
    LinearLayout mRootLayout;
    /**
     * Built in initView and passed to initPermissions on each route into the config fetch.
     */
    private String[] permissions;
    /**
     * Set when the user is sent to the system app settings page; onResume uses it to continue the
     * flow once on return and then clears it.
     */
    private boolean isGoSetting;
    /**
     * Kept in a field so the dialog's own buttons can dismiss it.
     */
    private CustomDialog customDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

        // Defaults to true, so a fresh install or cleared preferences shows the consent dialog;
        // only the dialog's confirm button writes it false.
        boolean first_enter = (boolean) SPUtils.getParam("first_enter", true);
        if (first_enter) {
            showUserXieyiDialog();
        } else {
            initPermissions(permissions);
        }

        isGoSetting = false;
    }

    /**
     * Shows the consent dialog, whose text links the two policy titles to web pages. Cancel closes
     * the activity; confirm starts the SDKs and the config fetch.
     */
    private void showUserXieyiDialog() {
        customDialog = CustomDialog.show(this, R.layout.dialog_user_xieyi, (dialog, v) -> {
                    TextView tvPrompt = v.findViewById(R.id.tv_prompt);

                    String content = getResources().getString(R.string.app_user_xieyi);
                    tvPrompt.setText(content);

                    //创建一个 SpannableString对象
                    SpannableStringBuilder sp = new SpannableStringBuilder();

                    sp.append(content);
                    // The string resource must contain both bracketed titles, because indexOf
                    // returns -1 when a title is absent and setSpan rejects a negative start. Each
                    // title is six characters including its brackets, so a title found at index 10
                    // gets spans over [10, 16).
                    int startIndex = content.indexOf("《用户协议》");
                    int endIndex = startIndex + 6;
                    // A tap on the first title opens web page 0 through JumpUtils; the second
                    // title below opens page 1.
                    sp.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            JumpUtils.goWeb(0, false);
                        }

                    }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvPrompt.setText(sp);

                    // The colour span covers the same range as the click span, which marks the
                    // title as a link.
                    sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color653636)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Without LinkMovementMethod, the TextView ignores taps on ClickableSpan
                    // ranges.
                    tvPrompt.setMovementMethod(LinkMovementMethod.getInstance());
                    tvPrompt.setText(sp);


                    // Reuses the same builder, so the final text carries the spans for both
                    // titles.
                    startIndex = content.indexOf("《隐私政策》");
                    endIndex = startIndex + 6;
                    sp.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            JumpUtils.goWeb(1, false);
                        }

                    }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvPrompt.setText(sp);
                    sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color653636)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvPrompt.setMovementMethod(LinkMovementMethod.getInstance());
                    // This last setText shows the builder with all four spans in place.
                    tvPrompt.setText(sp);
                    // Declining leaves first_enter unchanged, so the dialog appears again on the
                    // next start.
                    v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                        customDialog.doDismiss();
                        activity.finish();
                    });
                    // The SDKs are initialised before the flag is stored and before the config
                    // fetch starts.
                    v.findViewById(R.id.tv_comfirm).setOnClickListener(view -> {
                        customDialog.doDismiss();
                        initThreeSDK();
                        SPUtils.setParam("first_enter", false);
                        initPermissions(permissions);
                    });
                }
        );
        // Back presses and outside taps cannot dismiss the dialog, so the user must pick one of
        // its two buttons.
        customDialog.setCanCancel(false);
    }

    /**
     * Starts the analytics SDK with a key and channel from manifest metadata, then the map and a
     * location service held on the App singleton. The ad SDK starts only when ads are enabled and
     * a config response has already saved an adAppid to preferences.
     */
    private void initThreeSDK() {
        //初始化SDK
        UMConfigure.preInit(this, AppInfoUtils.metadata("UMENG_KEY"), AppInfoUtils.metadata("UMENG_CHANNEL"));
        UMConfigure.init(this, AppInfoUtils.metadata("UMENG_KEY"), AppInfoUtils.metadata("UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "");
        //百度地图
        App.getIntance().initMap();
        App.getIntance().locationService = new LocationService(this);

        if (APPConfig.isShowAd()) {
            String adAppid = (String) SPUtils.getParam("adAppid", "");
            if (!TextUtils.isEmpty(adAppid)) {
                AdController.getInstance().init(this, adAppid);
            }
        }

    }

    @Override
    protected void initData() {

    }

    /**
     * Goes straight to the config fetch; the permissions passed in are not read here.
     */
    private void initPermissions(String... permissions) {
        getConfig();
    }

    private void onPermissionResult(Boolean aBoolean) throws Exception {
        //授予了权限再进行操作
        if (aBoolean) {
            getConfig();
        } else {
            getConfig();
        }
    }

    /**
     * The result arrives asynchronously through configLiveData, which initViewModel observes.
     */
    private void getConfig() {
        viewModel.findConfig();
    }


    @Override
    protected void initViewModel() {
        // On success, each recognised key is copied into preferences. A key missing from the map
        // leaves its stored value untouched, except isShowVerification, which is reset first.
        viewModel.configLiveData.observe(this, dataResponse -> {
            if (dataResponse.isSuccess()) {
                Map<String, String> resultMap = dataResponse.getData().getResultMap();

                //是否显示验证码
                SPUtils.setParam("isShowVerification", false);
                if (resultMap.containsKey("isVerification")) {
                    String isVerification = resultMap.get("isVerification");
                    //验证码
                    if (!TextUtils.isEmpty(isVerification)) {
                        if ("1".equals(isVerification)) {
                            SPUtils.setParam("isShowVerification", true);
                        }
                    }
                }
                //google全景URL
                if (resultMap.containsKey("googleUrl")) {
                    String googleUrl = resultMap.get("googleUrl");
                    if (!TextUtils.isEmpty(googleUrl) && googleUrl != null) {
                        SPUtils.setParam("googleUrl", googleUrl);
                    }
                }
                //是否收费
                if (resultMap.containsKey("isCharge")) {
                    String isFree = resultMap.get("isCharge");
                    if (!TextUtils.isEmpty(isFree)) {
                        // Stored inverted: isCharge "0" gives is_city_free true, and any other
                        // non-empty value gives false.
                        SPUtils.setParam("is_city_free", "0".equals(isFree));
                    }
                }
                //是否显示广告
                if (resultMap.containsKey("isAd")) {
                    // The ad values are stored as received, without an emptiness check.
                    SPUtils.setParam("isAd", resultMap.get("isAd"));
                }
                //广告统一ID
                if (resultMap.containsKey("adAppid")) {
                    SPUtils.setParam("adAppid", resultMap.get("adAppid"));
                }
                //全屏广告
                if (resultMap.containsKey("adFullAd")) {
                    SPUtils.setParam("adFullAd", resultMap.get("adFullAd"));
                }
                //横幅广告
                if (resultMap.containsKey("adBannerAd")) {
                    SPUtils.setParam("adBannerAd", resultMap.get("adBannerAd"));
                }
                //开屏广告
                if (resultMap.containsKey("adSplashAd")) {
                    SPUtils.setParam("adSplashAd", resultMap.get("adSplashAd"));
                }

                // Read back from preferences, so a splash ID saved by an earlier response still
                // applies when this response lacks the key.
                String adSplashAd = (String) SPUtils.getParam("adSplashAd", "");
                if (APPConfig.isShowAd() && !TextUtils.isEmpty(adSplashAd)) {
                    // Both load outcomes continue to goMain, so a failed ad does not stop the
                    // launch.
                    AdController.getInstance().showSplashAd(this,
                            adSplashAd,
                            mRootLayout,
                            new SplashLoadListener() {
                                @Override
                                public void onLoadFinish() {
                                    goMain();
                                }

                                @Override
                                public void onLoadError() {
                                    goMain();
                                }
                            });
                } else {
                    goMain();
                }


            } else {
                // A failed config fetch shows a toast and does not leave this screen.
                ToastUtils.showToast("网络错误");
            }
        });
        // Handles the login started by goMain. Success opens the main screen and closes this one;
        // failure shows the server message and stays here.
        viewModel.loginLiveData.observe(this, dataResponse -> {
            if (dataResponse.isSuccess()) {
                JumpUtils.goMain();
                finish();
            } else {
                ToastUtils.showToast(dataResponse.getMessage());
            }
        });
    }

    /**
     * Logs in automatically only when both the saved user name and the saved password are
     * non-empty; otherwise it opens the main screen directly.
     */
    final void goMain() {
        String loginName = APPConfig.getUserName();
        String password = APPConfig.getUserPassword();

        if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(password)) {
            viewModel.login(loginName, password);
        } else {
            JumpUtils.goMain();
            finish();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isGoSetting) {
            initPermissions(permissions);
            isGoSetting = false;
        }
    }

    /**
     * Asks the user to open app settings. Going there sets isGoSetting so that onResume continues
     * the flow; the negative button continues at once. DialogSettings.style is static, so this
     * setting also changes later dialogs from that library.
     */
    private void showGoSettingDialog() {
        DialogSettings.style = DialogSettings.STYLE_IOS;
        SelectDialog.show(this, "温馨提示", "使用本软件前需要开启上述权限，请去设置界面开启", "去开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent appDetailSettingIntent = getAppDetailSettingIntent(StartActivity.this);
                startActivity(appDetailSettingIntent);
                isGoSetting = true;
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                initPermissions(permissions);
            }
        }).setCanCancel(true);
    }

    /**
     * 跳转到应用详情
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        // NEW_TASK lets the intent be started from any Context, not only from an activity.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later use the public settings action with a package URI. API 8 and below
        // target the settings app's component directly and pass the package name as an extra.
        // Together the two branches cover every SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }

}
