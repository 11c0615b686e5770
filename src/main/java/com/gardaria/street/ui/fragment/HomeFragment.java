/*
 * Home map screen: it shows a Baidu map, gets the device position from the shared location
 * service, and keeps a panorama web page in sync with the map centre. The first valid fix centres
 * the map, clears the first-fix flag and asks the view model whether the current province and city
 * is free. A background request appends street items to a horizontal list, and a main-thread
 * Handler publishes them. Config and city-free results from the view model are written to
 * SharedPreferences through SPUtils, and setSearchVisib reads them back. Most map buttons first
 * check location permission, and several also check login.
 */
package com.gardaria.street.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.location.PoiRegion;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.gardaria.street.APPConfig;
import com.gardaria.street.App;
import com.gardaria.street.AppExecutors;
import com.gardaria.street.MainActivity;
import com.gardaria.street.R;
import com.gardaria.street.base.BaseFragment;
import com.gardaria.street.event.LoginEvent;
import com.gardaria.street.net.HttpApiService;
import com.gardaria.street.net.HttpUtils;
import com.gardaria.street.net.data.DataResponse;
import com.gardaria.street.net.req.StreetByTypeReq;
import com.gardaria.street.net.res.IsCityFreeRes;
import com.gardaria.street.net.res.StreetResponse;
import com.gardaria.street.service.LocationService;
import com.gardaria.street.ui.activity.login.StartActivity;
import com.gardaria.street.ui.activity.map.GoogleSreetActivity;
import com.gardaria.street.ui.activity.map.SearchActivity;
import com.gardaria.street.ui.activity.setting.PayActivity;
import com.gardaria.street.ui.activity.setting.WebActivity;
import com.gardaria.street.ui.activity.setting.WoActivity;
import com.gardaria.street.ui.adapter.GoogleCircleStreetAdapter;
import com.gardaria.street.ui.adapter.SearchAddressAdapter;
import com.gardaria.street.ui.customerview.LollipopFixedWebView;
import com.gardaria.street.ui.viewmodel.BaiduStreetModel;
import com.gardaria.street.utils.AppInfoUtils;
import com.gardaria.street.utils.JumpUtils;
import com.gardaria.street.utils.LatngUtil;
import com.gardaria.street.utils.LogUtils;
import com.gardaria.street.utils.NetworkUtil;
import com.gardaria.street.utils.SPUtils;
import com.gardaria.street.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 百度地图
 */

public class HomeFragment extends BaseFragment<BaiduStreetModel> implements BaiduMap.OnMapLoadedCallback {
    @BindView(R.id.ed_find)
    EditText mFindEd;
    @BindView(R.id.card_google)
    CardView mGoogleCardView;
    @BindView(R.id.search_card)
    CardView mSearchCardView;
    @BindView(R.id.ll_home_search)
    LinearLayout mSearchLayout;
    @BindView(R.id.rv_search)
    RecyclerView mSearchRV;
    @BindView(R.id.iv_google_mode)
    ImageView mGoogleModeIv;
    @BindView(R.id.rv_home_google)
    RecyclerView mHomeRecycle;
    @BindView(R.id.cv_home_google)
    RelativeLayout mHomeGoogle;
    @BindView(R.id.ll_map_no)
    LinearLayout llMapNo;
    @BindView(R.id.ll_gaode_prompt)
    LinearLayout llGaodePrompt;

    /**
     * Shows the panorama page. Item clicks, the street-mode switch and the end of every map
     * movement load it with a URL built from a preference template.
     */
    @BindView(R.id.webview)
    LollipopFixedWebView webview;

    /**
     * Fixed zoom level used each time the map is centred on a point or on the device position.
     */
    private float zoom = 17;
    /**
     * Zoom level changed by the add and subtract buttons, kept within 5..20 by onViewClicked. It
     * starts at the same value as zoom.
     */
    private float changeZoom = 17;
    /**
     * Assigned in initView from the same view id as bmapView. The lifecycle methods forward to
     * this reference.
     */
    private MapView mMapView = null;
    @BindView(R.id.bmapView)
    MapView bmapView;


    private MainActivity mainActivity;


    /**
     * Only ever reset to an empty string, in currentHomeLocation.
     */
    private String addressID = "";
    /**
     * Toggled by the street-mode button and forced back to false by the locate button.
     * changeGoogleMode acts on each new value.
     */
    private boolean isGoogleType = false;

    private BaiduMap mBaiduMap;
    private CustomDialog customDialog;

    private GoogleCircleStreetAdapter googleStreetAdapter;
    private SearchAddressAdapter searchAddressAdapter;
    private LocationService locationService;
    /**
     * Set true in initView and cleared by the first fix that has valid coordinates. While it is
     * true, goNewZoom, goToLocation and both currentLocation variants show locationPrompt instead
     * of moving the map.
     */
    private boolean isFristLocation;
    /**
     * Latest fix coordinates. Field defaults of 0 mean no fix has arrived, and the guard methods
     * treat 0 or Double.MIN_VALUE as "not located".
     */
    private double latitude;
    private double longitude;
    /**
     * Point the panorama page and the street activity use. It is set by a list item click, by the
     * street-mode switch, or by the map centre when a movement ends.
     */
    private LatLng googleLatlng;
    /**
     * Written on the network thread by getStreetDataByType, then read on the main thread when
     * mHandler handles message 0.
     */
    private List<StreetResponse.PageInfoBean.StreetBean> tempData;

    /**
     * Receives fixes from locationService. A valid fix updates the position fields, centres the
     * map on the first fix, records the upload throttle state and then stops the service, so each
     * startService call yields one fix.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Results that are null or marked as a server error are dropped completely. Position,
            // address and city stay as they were.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                // The code treats Double.MIN_VALUE in either coordinate as a fix without a
                // position.
                if (location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    // Separate copies that currentHomeLocation checks. They are always set
                    // together with latitude and longitude.
                    locationLatitude = location.getLatitude();
                    locationLongitude = location.getLongitude();
                    // The city from the fix replaces the default set in onCreate. Suggestion
                    // searches and the search activity then use it.
                    address = location.getAddrStr();
                    city = location.getCity();
                    // The flag is cleared before currentLocation() runs because that method
                    // returns early while the flag is still true. The city name passed on is
                    // province and city joined with no separator.
                    if (isFristLocation) {
                        isFristLocation = false;
                        currentLocation();
                        String cityName = location.getProvince() + location.getCity();
                        viewModel.isCityFree(cityName);
                    }

                    // Order matters: the throttle state is recorded from the new coordinates, then
                    // the listener is unregistered and the service stopped.
                    uploadLocagion();
                    stopService();

                    // Collects every field of the fix into one text report with a fixed initial
                    // capacity of 256 characters.
                    StringBuffer sb = new StringBuffer(256);
                    sb.append("time : ");
                    /**
                     * 时间也可以使用systemClock.elapsedRealtime()方法 获取的是自从开机以来，每次回调的时间；
                     * location.getTime() 是指服务端出本次结果的时间，如果位置不发生变化，则时间不变
                     */
                    sb.append(location.getTime());
                    sb.append("\nlocType : ");// 定位类型
                    sb.append(location.getLocType());
                    sb.append("\nlocType description : ");// *****对应的定位类型说明*****
                    sb.append(location.getLocTypeDescription());
                    sb.append("\nlatitude : ");// 纬度
                    sb.append(location.getLatitude());
                    sb.append("\nlongtitude : ");// 经度
                    sb.append(location.getLongitude());
                    sb.append("\nradius : ");// 半径
                    sb.append(location.getRadius());
                    sb.append("\nCountryCode : ");// 国家码
                    sb.append(location.getCountryCode());
                    sb.append("\nProvince : ");// 获取省份
                    sb.append(location.getProvince());
                    sb.append("\nCountry : ");// 国家名称
                    sb.append(location.getCountry());
                    sb.append("\ncitycode : ");// 城市编码
                    sb.append(location.getCityCode());
                    sb.append("\ncity : ");// 城市
                    sb.append(location.getCity());
                    sb.append("\nDistrict : ");// 区
                    sb.append(location.getDistrict());
                    sb.append("\nTown : ");// 获取乡镇信息
                    sb.append(location.getTown());
                    sb.append("\nStreet : ");// 街道
                    sb.append(location.getStreet());
                    sb.append("\naddr : ");// 地址信息
                    sb.append(location.getAddrStr());
                    sb.append("\nStreetNumber : ");// 获取街道号码
                    sb.append(location.getStreetNumber());
                    sb.append("\nUserIndoorState: ");// *****返回用户室内外判断结果*****
                    sb.append(location.getUserIndoorState());
                    sb.append("\nDirection(not all devices have value): ");
                    sb.append(location.getDirection());// 方向
                    sb.append("\nlocationdescribe: ");
                    sb.append(location.getLocationDescribe());// 位置语义化信息
                    sb.append("\nPoi: ");// POI信息
                    // One entry per POI, each ending in a newline.
                    if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                        for (int i = 0; i < location.getPoiList().size(); i++) {
                            Poi poi = location.getPoiList().get(i);
                            sb.append("poiName:");
                            sb.append(poi.getName() + ", ");
                            sb.append("poiTag:");
                            sb.append(poi.getTags() + "\n");
                        }
                    }
                    // The region section is added only when the fix carries a POI region. The SDK
                    // version is appended either way.
                    if (location.getPoiRegion() != null) {
                        sb.append("PoiRegion: ");// 定位位置相对poi的位置关系
                        PoiRegion poiRegion = location.getPoiRegion();
                        sb.append("DerectionDesc:");
                        sb.append(poiRegion.getDerectionDesc() + "; ");
                        sb.append("Name:");
                        sb.append(poiRegion.getName() + "; ");
                        sb.append("Tags:");
                        sb.append(poiRegion.getTags() + "; ");
                        sb.append("\nSDK版本: ");
                    }
                    sb.append(locationService.getSDKVersion()); // 获取SDK版本
                    if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                        sb.append("\nspeed : ");
                        sb.append(location.getSpeed());// 速度 单位：km/h
                        sb.append("\nsatellite : ");
                        sb.append(location.getSatelliteNumber());// 卫星数目
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());// 海拔高度 单位：米
                        sb.append("\ngps status : ");
                        sb.append(location.getGpsAccuracyStatus());// *****gps质量判断*****
                        sb.append("\ndescribe : ");
                        sb.append("gps定位成功");
                    } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                        if (location.hasAltitude()) {// *****如果有海拔高度*****
                            sb.append("\nheight : ");
                            sb.append(location.getAltitude());// 单位：米
                        }
                        sb.append("\noperationers : ");// 运营商信息
                        sb.append(location.getOperators());
                        sb.append("\ndescribe : ");
                        sb.append("网络定位成功");
                    } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                        sb.append("\ndescribe : ");
                        sb.append("离线定位成功，离线定位结果也是有效的");
                    } else if (location.getLocType() == BDLocation.TypeServerError) {
                        sb.append("\ndescribe : ");
                        sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                    } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                        sb.append("\ndescribe : ");
                        sb.append("网络不同导致定位失败，请检查网络是否通畅");
                    } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                        sb.append("\ndescribe : ");
                        sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                    }
                } else {
                    // A first fix without coordinates still refreshes the search and street
                    // controls, so the screen reflects the stored config.
                    if (isFristLocation) {
                        setSearchVisib();
                    }
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        // Turns selected location-type and diagnostic-code pairs into a message. The message is
        // stored in locationPrompt and shown as a toast. Pairs not listed here leave the builder
        // empty.
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType,
                                           String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            final StringBuffer sb = new StringBuffer(256);
            if (locType == BDLocation.TypeNetWorkLocation) {
                if (diagnosticType == 1) {
                    //建议打开GPS
                    sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 2) {
                    //建议打开Wi-Fi
                    sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeOffLineLocationFail) {
                if (diagnosticType == 3) {
                    //请您检查您的网络状态
                    sb.append("定位失败，请您检查您的网络状态");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeCriteriaException) {
                if (diagnosticType == 4) {
                    //定位失败，无法获取任何有效定位依据
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 5) {
                    //请检查运营商网络或者Wi-Fi网络是否正常开启
                    sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    sb.append(diagnosticMessage);
                } else if (diagnosticType == 6) {
                    //请尝试插入一张sim卡或打开Wi-Fi重试
                    sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 7) {
                    //定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试
                    sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 9) {
                    //无法获取任何有效定位依据
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeServerError) {
                if (diagnosticType == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    sb.append("\n" + diagnosticMessage);
                }
            }
            // Kept so that the guard methods can show the same text again while the first fix is
            // still pending.
            locationPrompt = sb.toString();
            ToastUtils.showToast(locationPrompt);
        }


    };


    private GeoCoder mCoder;
    private BitmapDescriptor bitmapDescriptor;
    private double locationLatitude;
    private double locationLongitude;
    private String address;
    private String city;
    private String[] permissions;
    private String locationPrompt;
    private double lastUploadLatitude;
    private double lastUploadLongitude;

    private SuggestionSearch mSuggestionSearch;

    // 在主线程刷新街景列表
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // Reverses the merged list before it is shown. Example: adapter holds [A, B] and
                // the page returns [C, D]; tempData becomes [A, B, C, D] and the list shows [D, C,
                // B, A].
                Collections.reverse(tempData);
                googleStreetAdapter.setNewData(tempData);
            }
            return false;
        }
    });

    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private View markerView;


    /**
     * Empty public constructor that the fragment framework needs to recreate this fragment.
     * Arguments go through newInstance.
     */
    public HomeFragment() {

    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        // Arguments are put in a Bundle instead of constructor fields so they survive when the
        // fragment is recreated.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Registration is balanced by the unregister call in onDestroy. Without that call the bus
        // would keep a reference to this fragment.
        EventBus.getDefault().register(this);

        initGeoCoder();
        // Default city for suggestion searches until a valid fix replaces it.
        city = "北京市";
        //实例化检索对象
        mSuggestionSearch = SuggestionSearch.newInstance();
        //设置结果监听
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                LogUtils.d(suggestionResult.toString());
                // A non-empty suggestion list replaces the adapter data and shows the list. A null
                // or empty result hides it.
                if (suggestionResult.getAllSuggestions() != null &&
                        suggestionResult.getAllSuggestions().size() > 0) {
                    searchAddressAdapter.setNewData(suggestionResult.getAllSuggestions());
                    mSearchRV.setVisibility(View.VISIBLE);
                } else {
                    mSearchRV.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Hides both notices, then shows at most one, chosen by a substring of the build's channel
     * metadata. The first matching check wins, and an unmatched channel shows neither.
     */
    private void checkManpNo() {
        llMapNo.setVisibility(View.GONE);
        llGaodePrompt.setVisibility(View.GONE);
        String channel = AppInfoUtils.metadata("UMENG_CHANNEL");
        if (channel.contains("huawei")) {
            llMapNo.setVisibility(View.VISIBLE);
        } else if (channel.contains("OPPO")) {
            llGaodePrompt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Builds the whole screen in order: marker bitmap, map, street list, suggestion list, map
     * listeners, map onCreate, WebView setup, then search input listeners. initWebview runs before
     * the map-movement listener is set, so that listener always loads into a configured WebView.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        locationService = App.getIntance().locationService;
        // The marker view is inflated once and reused. Each currentLocation variant edits its text
        // or visibility and rebuilds bitmapDescriptor from it, so the icon shows those edits.
        markerView = LayoutInflater.from(getContext()).inflate(R.layout.map_market, null);
        bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
        mMapView = view.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // Turns on the map's own-location layer; indoor maps stay off.
        mBaiduMap.setMyLocationEnabled(true);//开显示自己位置
        mBaiduMap.setIndoorEnable(false); //关闭内部地图

        mBaiduMap.setOnMapLoadedCallback(this);

        // The street list starts empty, and getStreetDataByType appends to whatever the adapter
        // already holds.
        googleStreetAdapter = new GoogleCircleStreetAdapter(new ArrayList<StreetResponse.PageInfoBean.StreetBean>(), getContext());
        mHomeRecycle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mHomeRecycle.setAdapter(googleStreetAdapter);
        googleStreetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A zero latitude or longitude is taken as "no panorama for this item" and only
                // produces a toast.
                double latitude = googleStreetAdapter.getData().get(position).getLatitude();
                double longitude = googleStreetAdapter.getData().get(position).getLongitude();
                if (longitude != 0 && latitude != 0) {
                    // Clears existing overlays before moving the map to the item at the fixed zoom
                    // and loading its panorama.
                    mBaiduMap.clear();
                    mHomeGoogle.setVisibility(View.VISIBLE);
                    googleLatlng = new LatLng(latitude, longitude);
                    MapStatusUpdate status2 = MapStatusUpdateFactory
                            .newMapStatus(new MapStatus.Builder()
                                    .target(googleLatlng)
                                    .zoom(zoom)
                                    .build());
                    //改变地图状态
                    mBaiduMap.setMapStatus(status2);
                    // The template comes from the "googleUrl" preference, which configLiveData may
                    // overwrite, with a local asset page as default. It must have two %f slots,
                    // longitude first.
                    String strings = (String) SPUtils.getParam("googleUrl", "file:///android_asset/" +
                            "web/panorama/google.html?longitude=%f&latitude=%f&server=pano-server.example");
                    // Locale.US keeps the decimal point whatever the device locale is. Example:
                    // longitude 116.4 is written as "116.400000", since %f gives six decimals.
                    String url = String.format(Locale.US, strings,
                            googleLatlng.longitude,
                            googleLatlng.latitude);
                    webview.loadUrl(url);
                } else {
                    ToastUtils.showToast("地址暂无街景");
                }
            }
        });

        // Requests the first page of up to 100 items of type "google" as soon as the view is
        // built.
        getStreetDataByType("google", 1, 100);


        //设置为普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        searchAddressAdapter = new SearchAddressAdapter(new ArrayList<>(), getActivity());
        searchAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a suggestion needs coarse location permission. Without it the permission
                // dialog opens and the list stays visible. With it, the list is only hidden; the
                // map does not move.
                if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showApplyForPermissions();
                    return;
                }
                try {
                    mSearchRV.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mSearchRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSearchRV.setAdapter(searchAddressAdapter);

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             *
             * @param latLng 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng latLng) {
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param mapPoi 点击的 poi 信息
             */
            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
            }
        });

        // mapConfig runs again in onMapLoaded, once the map has finished loading.
        mapConfig();
        // Set before any location request, so the first valid fix is the one that centres the map.
        isFristLocation = true;
        // Hands the saved state to the map view, in line with the lifecycle forwarding further
        // down.
        mMapView.onCreate(getContext(), savedInstanceState);


        // The permission set requested by getLocationPermissions, while the checks above test
        // coarse location.
        permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        initWebview();
        mFindEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change sends a suggestion request for the current city. Clearing
                // the field sends nothing and leaves the last list as it was.
                if (!TextUtils.isEmpty(s)) {
                    searchAddress(city, String.valueOf(s));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mFindEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the suggestions. Gaining focus while logged out opens the
                // login dialog through checkLogin, and focus is dropped again.
                if (!hasFocus) {
                    mSearchRV.setVisibility(View.GONE);
                } else if (checkLogin()) {
                    mFindEd.clearFocus();
                }
            }
        });
        mFindEd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field repeats the search for text that is already there, so hidden
                // suggestions can come back.
                if (!TextUtils.isEmpty(mFindEd.getText())) {
                    searchAddress(city, String.valueOf(mFindEd.getText()));
                }
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // When any map movement ends, the new centre becomes the panorama point and the
                // page is reloaded for it.
                googleLatlng = mBaiduMap.getMapStatus().target;
                String strings = (String) SPUtils.getParam("googleUrl", "file:///android_asset/" +
                        "web/panorama/google.html?longitude=%f&latitude=%f&server=pano-server.example");
                String url = String.format(Locale.US, strings,
                        googleLatlng.longitude,
                        googleLatlng.latitude);
                webview.loadUrl(url);
            }
        });
        // May store "city free" from the Wi-Fi name before setSearchVisib reads config.
        wifiCheck();
        setSearchVisib();
    }

    /**
     * Runs the request on the network executor. The new page is merged with the current adapter
     * data into tempData, and the main thread is told through mHandler. Any exception, including a
     * null response or page, ends in a network error toast.
     */
    public void getStreetDataByType(String type, int page, int pageSize) {
        LogUtils.d("getStreetDataByType");
        AppExecutors.runNetworkIO(() -> {
            DataResponse<StreetResponse> response = HttpUtils.getService(HttpApiService.class).getStreetDataByType(new StreetByTypeReq(type, page, pageSize));
            try {
                tempData = new ArrayList<>(googleStreetAdapter.getData());
                tempData.addAll(response.getData().getPageInfo().getList());
                mHandler.sendEmptyMessage(0);
            } catch (Exception e) {
                // Posted through mHandler so the toast is shown on the Handler's thread rather
                // than on the worker.
                mHandler.post(() -> ToastUtils.showToast("网络错误"));
            }
        });
    }

    /**
     * 控制地图搜索控件的显示隐藏
     */
    private void setSearchVisib() {
        // Refreshes the notices first. The search card then appears only when APPConfig.isToll()
        // is true. The street card and the mode icon are shown every time.
        checkManpNo();
        if (APPConfig.isToll()) {
            mSearchCardView.setVisibility(View.VISIBLE);
        } else {
            mSearchCardView.setVisibility(View.GONE);
        }

        mGoogleCardView.setVisibility(View.VISIBLE);
        mGoogleModeIv.setVisibility(View.VISIBLE);
    }

    /**
     * Single click handler for the map controls. Every button except the search and "me" buttons
     * first checks coarse location permission and opens the permission dialog when it is missing.
     */
    @OnClick({R.id.iv_location, R.id.iv_google_mode, R.id.iv_map_type, R.id.rl_into_google, R.id.tv_find, R.id.iv_wo, R.id.iv_add, R.id.iv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showApplyForPermissions();
                    return;
                }
                // Step up by one and clamp. Example: 20 becomes 21 and is clamped back to 20. On
                // the other button, 5 becomes 4 and is clamped back to 5.
                changeZoom = changeZoom + 1;
                LogUtils.d("zoom=" + changeZoom);
                if (changeZoom > 20) {
                    changeZoom = 20;
                }
                goNewZoom();
                break;

            case R.id.iv_sub:
                LogUtils.d("zoom=" + changeZoom);
                if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showApplyForPermissions();
                    return;
                }
                changeZoom = changeZoom - 1;
                if (changeZoom < 5) {
                    changeZoom = 5;
                }
                goNewZoom();
                break;
            case R.id.iv_location:
                if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showApplyForPermissions();
                    return;
                }
                isGoogleType = false;
                changeGoogleMode(isGoogleType);
                break;
            case R.id.iv_google_mode:
                if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showApplyForPermissions();
                    return;
                }
                // checkLogin returns true after showing the login dialog, and the click stops
                // there.
                if (checkLogin()) return;
                isGoogleType = !isGoogleType;
                changeGoogleMode(isGoogleType);
                break;
            case R.id.iv_map_type:
                if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showApplyForPermissions();
                    return;
                }
                // Only the permission check applies; the map type is not changed.
                break;
            case R.id.tv_find:
                if (checkLogin()) return;
                //地址搜索
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("city", city);
                startActivity(intent);
                break;
            case R.id.iv_wo:
                if (checkLogin()) return;
                startActivity(new Intent(getActivity(), WoActivity.class));
                break;
            case R.id.rl_into_google:
                if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showApplyForPermissions();
                    return;
                }
                if (checkLogin()) return;

                //收费且不是VIP时提示购买
                if (APPConfig.isToll() && !APPConfig.isVip()) {
                    startActivity(new Intent(getActivity(), PayActivity.class));
                } else {
                    Intent intent2 = new Intent(getActivity(), GoogleSreetActivity.class);
                    intent2.putExtra("latitude", googleLatlng.latitude);
                    intent2.putExtra("longitude", googleLatlng.longitude);
                    intent2.putExtra("name", "全球街景");
                    startActivity(intent2);
                }
                break;
        }
    }

    /**
     * Returns true when no user name is stored, after closing any dialog held in customDialog and
     * opening the login dialog. Returns false when logged in. Confirming in the dialog starts
     * login and then dismisses it.
     */
    private boolean checkLogin() {
        if (TextUtils.isEmpty(APPConfig.getUserName())) {
            if (customDialog != null) {
                customDialog.doDismiss();
            }
            customDialog = CustomDialog.show(getActivity(), R.layout.dialog_gologin, (dialog, v) -> {
                v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> customDialog.doDismiss());
                v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> {
                    JumpUtils.goLogin();
                    customDialog.doDismiss();
                });

            });
            return true;
        }
        return false;
    }

    /**
     * Same guards as the centring methods: with no fix it toasts and starts location, and while
     * the first fix is pending it shows locationPrompt. Otherwise it animates to changeZoom and
     * keeps the current centre.
     */
    public void goNewZoom() {
        if (latitude == 0 || longitude == 0 || latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            ToastUtils.showToast("请先定位");
            startService();
            return;
        }
        if (isFristLocation) {
            ToastUtils.showToast(locationPrompt);
            return;
        }
        MapStatus.Builder builder1 = new MapStatus.Builder();
        builder1.zoom(changeZoom);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
    }

    /**
     * Street mode clears overlays, shows the panorama panel, jumps to a fixed coordinate at the
     * standard zoom and loads the page there. Leaving street mode hides the panel and centres on
     * the device again. Both paths refresh the controls.
     */
    private void changeGoogleMode(boolean isGoogle) {
        if (isGoogle) {
            mBaiduMap.clear();
            mHomeGoogle.setVisibility(View.VISIBLE);
            googleLatlng = new LatLng(40.761271356643, -73.9843976218942);
            MapStatusUpdate status2 = MapStatusUpdateFactory
                    .newMapStatus(new MapStatus.Builder()
                            .target(googleLatlng)
                            .zoom(zoom)
                            .build());
            //改变地图状态
            mBaiduMap.setMapStatus(status2);
            String strings = (String) SPUtils.getParam("googleUrl", "file:///android_asset/" +
                    "web/panorama/google.html?longitude=%f&latitude=%f&server=pano-server.example");
            String url = String.format(Locale.US, strings,
                    googleLatlng.longitude,
                    googleLatlng.latitude);
            webview.loadUrl(url);
            setSearchVisib();

        } else {
            mHomeGoogle.setVisibility(View.GONE);
            currentLocation();
            setSearchVisib();
        }
    }

    //地图加载完成后的回调
    @Override
    public void onMapLoaded() {
        mapConfig();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                boolean firstApplyPermissions = (boolean) SPUtils.getParam("first_apply_permissions", true);
                String channel = AppInfoUtils.metadata("UMENG_CHANNEL");
                if (channel.contains("huawei") && firstApplyPermissions && !APPConfig.isShowVerification()) {
                    showApplyForPermissions();
                }
                SPUtils.setParam("first_apply_permissions", false);
            } else {
                startService();
            }
        } else {
            //开启定位服务
            startService();
        }
    }

    /**
     * Creates the service only when none exists. The option and listener are set on every call,
     * because stopService unregisters the listener after each fix.
     */
    private void startService() {
        if (locationService == null) {
            locationService = new LocationService(getActivity());
        }
        //设置定位参数并注册监听
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.registerListener(mListener);
        locationService.start();
    }

    /**
     * Unregisters and stops only while the service is running. A null or idle service is left
     * alone.
     */
    private void stopService() {
        if (locationService != null && locationService.isStart()) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
    }

    /**
     * The "apply" button starts the runtime permission request and then closes the dialog. The
     * close icon only closes it.
     */
    private void showApplyForPermissions() {
        customDialog = CustomDialog.show(getActivity(), R.layout.dialog_defult_sing_config, (dialog, v) -> {
            TextView ok = v.findViewById(R.id.tv_ok);
            TextView prompt = v.findViewById(R.id.dialog_prompt);
            ok.setText("申请权限");
            prompt.setText("使用本软件需要开启定位权限，否则必要功能无法使用");
            v.findViewById(R.id.iv_close).setOnClickListener(v1 -> {
                customDialog.doDismiss();
            });
            ok.setOnClickListener(v1 -> {
                getLocationPermissions(permissions);
                customDialog.doDismiss();
            });
        });
    }

    /**
     * RxPermissions emits one boolean for the whole request. When granted, location starts; when
     * refused, the settings dialog opens.
     */
    private void getLocationPermissions(String... permissions) {
        new RxPermissions(this)
                .request(permissions)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        startService();
                    } else {
                        showGoSettingDialog();
                    }
                });
    }

    /**
     * 显示跳转到设置申请权限的对话框
     */
    private void showGoSettingDialog() {
        // A static setting, so the style stays in force for later dialogs from the same library.
        DialogSettings.style = 0;
        SelectDialog.show(getActivity(), "权限申请", "使用本软件前需要开启定位权限，请去设置界面开启", "去开启",
                (dialog, which) -> {
                    // Opens the settings page for this app, where the user can grant the
                    // permission by hand. Cancel does nothing.
                    Intent intent = StartActivity.getAppDetailSettingIntent(getActivity());
                    startActivity(intent);
                }, "取消", (dialog, which) -> {
                }).setCanCancel(true);
    }

    /**
     * Observes two results. City-free results come from the first fix; config results come from
     * findConfig after login. Both store preference flags and then call setSearchVisib, which
     * reads those flags back.
     */
    @Override
    protected void initViewModel() {
        viewModel.cityFreeLiveData.observe(this, cityFreeData -> {
            boolean isFree = false;
            if (cityFreeData.isSuccess()) {
                IsCityFreeRes.ConfigAddressBean configAddress = cityFreeData.getData().getConfigAddress();
                if (configAddress != null) {
                    // Only "0" means free. Any other charge value, a null config address or a
                    // failed response leaves isFree false, unless a listed Wi-Fi name matches
                    // below.
                    isFree = "0".equals(configAddress.getIsCharge());
                }
            }
            //huawei-Internet   huawei-internet-CCS
            String wifiName = NetworkUtil.getNetName(getActivity());
            // Removes any double quotes in the reported network name so the exact comparisons
            // below can match.
            wifiName = wifiName.replaceAll("\"", "");
            if ("Huawei-Internet".equals(wifiName) || "Huawei-Internet-CCS".equals(wifiName)) {
                isFree = true;
            }
            //vivo-QC vivo-free
            if ("vivo-QC".equals(wifiName) || "vivo-free".equals(wifiName)) {
                isFree = true;
            }
            //"OPPO","OPPO-TEST"
            if ("OPPO".equals(wifiName) || "OPPO-TEST".equals(wifiName)) {
                isFree = true;
            }
            //小米 MIOffice-5G
            if ("MIOffice-5G".equals(wifiName)) {
                isFree = true;
            }
            // Always written, so a result that is not free can clear a true value stored earlier
            // by wifiCheck.
            SPUtils.setParam("is_city_free", isFree);
            setSearchVisib();
        });

        viewModel.configLiveData.observe(this, listResponse -> {
            if (listResponse.isSuccess()) {
                Map<String, String> resultMap = listResponse.getData().getResultMap();
                // Reset before reading, so a missing key or any value other than "1" leaves
                // verification off.
                SPUtils.setParam("isShowVerification", false);
                if (resultMap.containsKey("isVerification")) {
                    String isVerification = resultMap.get("isVerification");
                    if (!TextUtils.isEmpty(isVerification) && "1".equals(isVerification)) {
                        SPUtils.setParam("isShowVerification", true);
                    }
                }
                // An empty charge value leaves the stored city-free flag unchanged.
                if (resultMap.containsKey("isCharge")) {
                    String isCharge = resultMap.get("isCharge");
                    if (!TextUtils.isEmpty(isCharge)) {
                        boolean isFree = "0".equals(isCharge);
                        SPUtils.setParam("is_city_free", isFree);
                    }
                }
                // Stored only when non-empty. The three panorama URL builders then read it in
                // place of their default asset template.
                if (resultMap.containsKey("googleUrl")) {
                    String googleUrl = resultMap.get("googleUrl");
                    if (!TextUtils.isEmpty(googleUrl) && googleUrl != null) {
                        SPUtils.setParam("googleUrl", googleUrl);
                    }
                }
                setSearchVisib();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) getActivity();
    }

    /**
     * Delivered on the main thread. After login, the config is fetched again and its result
     * arrives through configLiveData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        viewModel.findConfig();
    }

    // 【必须】Fragment 销毁时，Fragment 摧毁时销毁 mMapView。
    @Override
    public void onDestroy() {
        // Unregisters from the bus registered in onCreate and releases the map view. The map view
        // needs these lifecycle calls passed on.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mMapView.onDestroy();
    }

    //【必须】当系统调用Fragment 的 onResume() 方法时，为 mMapView 调用相同的方法。
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    //【必须】当系统调用Fragment 的 onPause() 方法时，为 mMapView 调用相同的方法。
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Refreshes the channel notices each time the fragment pauses.
        checkManpNo();
    }

    // 【必须】Fragment 总是在地图上绘制任何内容之前保存MapView的状态。
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Map state is saved before the superclass call.
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * 定位
     */
    public void goToLocation() {
        // Same guards as goNewZoom. Otherwise it centres on the fix at the standard zoom and
        // replaces all overlays with one marker, using whatever bitmapDescriptor was last built.
        if (latitude == 0 || longitude == 0 || latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            ToastUtils.showToast("请先定位");
            startService();
            return;
        }
        if (isFristLocation) {
            ToastUtils.showToast(locationPrompt);
            return;
        }
        MapStatus.Builder builder1 = new MapStatus.Builder();
        builder1.target(new LatLng(latitude, longitude)).zoom(zoom);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
        MarkerOptions markerOptions1 = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(bitmapDescriptor);
        mBaiduMap.clear();
        mBaiduMap.addOverlay(markerOptions1);
    }

    public void currentHomeLocation(String addressI) {
        // The permission dialog is shown when needed, but execution carries on to the guards
        // below.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showApplyForPermissions();
        }
        // The guard tests the locationLatitude and locationLongitude copies, while the marker uses
        // latitude and longitude. The listener sets both pairs together.
        if (locationLatitude == 0 || locationLongitude == 0 || locationLatitude == Double.MIN_VALUE || locationLongitude == Double.MIN_VALUE) {
            startService();
            ToastUtils.showToast("正在定位...");
            return;
        }
        if (isFristLocation) {
            ToastUtils.showToast(locationPrompt);
            return;
        }
        MapStatus.Builder builder1 = new MapStatus.Builder();
        builder1.target(new LatLng(latitude, longitude)).zoom(zoom);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
        // Writes the passed text into the shared marker view, hides its go-street area and
        // rebuilds the bitmap.
        TextView address = markerView.findViewById(R.id.tv_marker_address);
        address.setText("" + addressI);
        markerView.findViewById(R.id.rl_go_street).setVisibility(View.GONE);
        bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
        MarkerOptions markerOptions1 = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(bitmapDescriptor);
        mBaiduMap.clear();
        mBaiduMap.addOverlay(markerOptions1);
        addressID = "";
    }

    /**
     * Called with the address from a successful reverse geocode. Like currentHomeLocation, but the
     * go-street area of the marker stays visible.
     */
    public void currentLocation(String addressI) {
        if (latitude == 0 || longitude == 0 || latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            startService();
            ToastUtils.showToast("正在定位...");
            return;
        }
        if (isFristLocation) {
            ToastUtils.showToast(locationPrompt);
            return;
        }
        MapStatus.Builder builder1 = new MapStatus.Builder();
        builder1.target(new LatLng(latitude, longitude)).zoom(zoom);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
        TextView address = markerView.findViewById(R.id.tv_marker_address);
        address.setText("" + addressI);
        markerView.findViewById(R.id.rl_go_street).setVisibility(View.VISIBLE);
        bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
        MarkerOptions markerOptions1 = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(bitmapDescriptor);
        mBaiduMap.clear();
        mBaiduMap.addOverlay(markerOptions1);
    }


    /**
     * Used for the first fix and for leaving street mode. It hides the go-street area but keeps
     * whatever address text the marker view last held.
     */
    public void currentLocation() {
        if (latitude == 0 || longitude == 0 || latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            startService();
            ToastUtils.showToast("正在定位...");
            return;
        }
        if (isFristLocation) {
            ToastUtils.showToast(locationPrompt);
            return;
        }
        MapStatus.Builder builder1 = new MapStatus.Builder();
        builder1.target(new LatLng(latitude, longitude)).zoom(zoom);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
        markerView.findViewById(R.id.rl_go_street).setVisibility(View.GONE);
        bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
        MarkerOptions markerOptions1 = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(bitmapDescriptor);
        mBaiduMap.clear();
        mBaiduMap.addOverlay(markerOptions1);
    }

    /**
     * Only ever sets the city-free flag to true, never to false. Any exact listed name, or a name
     * containing the last substring, counts as free.
     */
    private void wifiCheck() {
        //huawei-Internet   huawei-internet-CCS
        String wifiName = NetworkUtil.getNetName(getActivity());
        wifiName = wifiName.replaceAll("\"", "");
        if ("Huawei-Internet".equals(wifiName) || "Huawei-Internet-CCS".equals(wifiName)) {
            SPUtils.setParam("is_city_free", true);
        }
        //vivo-QC vivo-free
        if ("vivo-QC".equals(wifiName) || "vivo-free".equals(wifiName)) {
            SPUtils.setParam("is_city_free", true);
        }
        //"OPPO","OPPO-TEST"
        if ("OPPO".equals(wifiName) || "OPPO-TEST".equals(wifiName)) {
            SPUtils.setParam("is_city_free", true);
        }
        if (wifiName != null && wifiName.contains("2I05")) {
            SPUtils.setParam("is_city_free", true);
        }
    }

    /**
     * Records a new upload point only when more than 600000 ms have passed since the saved time
     * and the distance from the last point is over 30 in LatngUtil units. Example: on the first
     * fix the saved time is 0 and the last point is (0, 0), so both conditions usually hold.
     */
    private void uploadLocagion() {
        long savetime = (long) SPUtils.getParam("savetime", 0L);
        long curentTime = System.currentTimeMillis();
        double distance = LatngUtil.getDistance(lastUploadLongitude, lastUploadLatitude, longitude, latitude);
        if (curentTime - savetime > 600000 && distance > 30.0) {
            SPUtils.setParam("savetime", curentTime);
            lastUploadLatitude = latitude;
            lastUploadLongitude = longitude;
        }
    }

    /**
     * 动态隐藏软键盘  传入Context上下文  以及EditText
     */

    public static void hideSoftKeyboard(Context activty, View etview) {
        if (etview == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activty.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etview.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Child index 1 of the map view is hidden only when it is an ImageView or ZoomControls. The
     * map's built-in zoom buttons are also turned off, so zoom goes through the custom buttons.
     */
    private void mapConfig() {
        View zoom = mMapView.getChildAt(1);
        if (zoom != null &&
                (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
            zoom.setVisibility(View.INVISIBLE);
        }
        mMapView.showZoomControls(false);
    }

    /**
     * dp换算px
     */
    public int dpToPx(int dp) {
        // Rounds to the nearest pixel. Example: 10 dp at density 2.75 gives 27.5, which rounds to
        // 28.
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * 初始化编码查询模块
     */
    private void initGeoCoder() {
        // Forward geocode results are ignored. A successful reverse geocode passes its address to
        // currentLocation(String); a null or failed result does nothing.
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) { //详细地址
                    reverseGeoCodeResult.getAddressDetail();
                    String address = reverseGeoCodeResult.getAddress();
                    currentLocation(address);

                }
            }
        });
    }

    /**
     * Asks for a reverse geocode of the point, first page, up to 100 entries. The answer arrives
     * in the listener set in initGeoCoder.
     */
    private void search(LatLng latLng) {
        mCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng)
                .pageNum(0)
                .pageSize(100));
    }

    /**
     * Results come back asynchronously in the suggestion listener registered in onCreate.
     */
    private void searchAddress(String city, String keyword) {
        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .city(city).keyword(keyword));
    }


    /**
     * Configures the panorama WebView. JavaScript, DOM storage, database, geolocation, file access
     * and wide-viewport fitting are on, and cached content is used before the network. Pages
     * loaded here can call the object exposed under the name "LocationObject".
     */
    void initWebview() {
        //去除右侧滚动条  但是不去除提示条，
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(false); //垂直不显示
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置JavaScript的交互式对象
        webview.addJavascriptInterface(new GoogleSreetActivity.JsInterface(getActivity(), AppInfoUtils.getAppName(), "company"), "LocationObject");
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true);//开启内置缩放
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webview.setWebViewClient(new WebViewClient() {
            // Returning false lets the WebView load every navigation itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if ("http".equals(scheme) && "https".equals(scheme)) {
                    view.loadUrl(url);
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Releases the suggestion search and the geocoder that were created in onCreate.
        super.onDestroyView();
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (mCoder != null) {
            mCoder.destroy();
        }
    }


}
