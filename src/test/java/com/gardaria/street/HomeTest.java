/*
 * Robolectric tests of the home screen that MainActivity opens: the map with its zoom and locate
 * buttons, the street list, the street-view preview and place search. Each test starts the local
 * backend, then start chooses whether location permission is granted and whether the phone has a
 * position before MainActivity is built. The address of that position comes from PhoneGeocoder,
 * which @Config installs, and Phone.waitUntil covers results that arrive after background work.
 */
package com.gardaria.street;

import static com.gardaria.street.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardaria.street.ui.activity.login.LoginActivity;
import com.gardaria.street.ui.activity.setting.PayActivity;
import com.gardaria.street.ui.fragment.HomeFragment;
import com.gardaria.street.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The home screen as MainActivity starts it, on a phone at Tiananmen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTest.PhoneGeocoder.class)
public class HomeTest {
    /** The phone's geocoder: the address of the position set below. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        /**
         * Starts empty; start(…, true) puts the single address of the simulated position here.
         */
        static List<Address> addresses = Collections.emptyList();

        /**
         * The coordinates and maxResults are ignored: whatever position is asked about, the answer
         * is the list in addresses.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    private Activity home;

    /**
     * backendUp returns at once while the server process is alive, so tests share one server until
     * a test calls backendDown.
     */
    @Before
    public void setUp() throws Exception {
        backendUp();
    }

    /**
     * Permissions and the position are set before the activity is built, so whatever MainActivity
     * requests while it is being created already finds them. idle then runs the work it posted to
     * the main looper.
     */
    private void start(boolean granted, boolean fix) {
        Context app = RuntimeEnvironment.getApplication();
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (fix) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(39.9087);
            location.setLongitude(116.3975);
            // Stamped with the current time, so this is the newest of the providers' last known
            // locations.
            location.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("北京市");
            address.setLocality("北京市");
            address.setAddressLine(0, "北京市东城区天安门");
            PhoneGeocoder.addresses = Collections.singletonList(address);
        }
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private View view(int id) {
        return home.findViewById(id);
    }

    private BaiduMap map() {
        return ((MapView) view(R.id.bmapView)).getMap();
    }

    private String previewUrl() {
        return shadowOf((WebView) view(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Writes the same two keys that LoginViewModel saves after a successful login, without calling
     * the backend and without a VIP flag.
     */
    private void login() {
        SPUtils.setParam("userName", "test");
        SPUtils.setParam("password", "123456");
    }

    @Test
    public void firstFixCentresMapChecksCityAndZoomStaysInRange() {
        start(true, true);
        waitUntil(() -> map().getMarkers().size() == 1);
        assertEquals(39.9087, map().getMapStatus().target.latitude, 1e-9);
        // "street_config" with mode 0 (MODE_PRIVATE) is the file that SPUtils writes, so this
        // waits until is_city_free has been stored.
        waitUntil(() -> RuntimeEnvironment.getApplication().getSharedPreferences("street_config", 0).contains("is_city_free"));
        assertTrue(APPConfig.isToll());
        assertEquals(View.VISIBLE, view(R.id.search_card).getVisibility());

        // Five zoom-ins and twenty zoom-outs are more than enough to reach the ends, so the
        // expected 20 and 5 are the upper and lower zoom limits.
        for (int i = 0; i < 5; i++) click(view(R.id.iv_add));
        assertEquals(20f, map().getMapStatus().zoom, 0);
        for (int i = 0; i < 20; i++) click(view(R.id.iv_sub));
        assertEquals(5f, map().getMapStatus().zoom, 0);

        // After the map moves away to 31.24, 121.49, the locate button must bring the centre back
        // to the phone's position without adding a second marker.
        map().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(31.24, 121.49)).build()));
        click(view(R.id.iv_location));
        assertEquals(116.3975, map().getMapStatus().target.longitude, 1e-9);
        assertEquals(1, map().getMarkers().size());
    }

    @Test
    public void mapButtonsAskForPermissionThenForAFix() {
        start(false, false);
        click(view(R.id.iv_add));
        // Without permission, the zoom button opens a dialog, and its OK button must ask for fine
        // location only.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok);
        click(dialog);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);

        // With only coarse location granted and still no position, the same click is expected to
        // give the toast below instead of the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        click(view(R.id.iv_add));
        assertEquals("请先定位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeCityHidesTheSearchCard() throws Exception {
        try {
            // The city name is the position's admin area followed by its locality, as start sets
            // them. With isCharge "0", the search card is expected to disappear.
            Phone.admin("{\"cityName\":\"北京市北京市\",\"isCharge\":\"0\"}");
            start(true, true);
            waitUntil(() -> !APPConfig.isToll());
            assertEquals(View.GONE, view(R.id.search_card).getVisibility());
        } finally {
            // Stopping the server drops the changed setting, and the next backendUp finds no
            // process and starts a fresh one.
            backendDown();
        }
    }

    /**
     * Under the "de" qualifier the default locale is German, where a locale-formatted 120.1388
     * would read 120,138800. The dotted URL below therefore shows that the coordinates are written
     * without the default locale.
     */
    @Test
    @Config(qualifiers = "de")
    public void streetListNewestFirstMovesMapAndLoadsPreview() {
        start(true, false);
        RecyclerView list = (RecyclerView) view(R.id.rv_home_google);
        waitUntil(() -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(1) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("地址暂无街景", ShadowToast.getTextOfLatestToast());

        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(View.VISIBLE, view(R.id.cv_home_google).getVisibility());
        assertEquals(30.259, map().getMapStatus().target.latitude, 1e-9);
        assertTrue(previewUrl(), previewUrl().contains("longitude=120.138800&latitude=30.259000"));

        // Keeps the list object the adapter shows now. After the reload brings the count to 10,
        // this object must still hold 5 items, so new items may not be added into it from a
        // background thread.
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        ((HomeFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("home")).getStreetDataByType("google", 1, 100);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("the shown list changed off the main thread", 5, shown.size());
    }

    @Test
    public void streetViewModeNeedsLoginThenFollowsTheMap() {
        start(true, false);
        // With no saved user, street-view mode first asks the user to log in, and confirming opens
        // LoginActivity.
        click(view(R.id.iv_google_mode));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        login();
        click(view(R.id.iv_google_mode));
        assertEquals(View.VISIBLE, view(R.id.cv_home_google).getVisibility());
        // No position was simulated, so the preview starts at these coordinates; moving the map
        // must then move the preview with no click.
        assertTrue(previewUrl(), previewUrl().contains("longitude=-73.984398&latitude=40.761271"));
        map().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(31.24, 121.49)).build()));
        assertTrue(previewUrl(), previewUrl().contains("longitude=121.490000&latitude=31.240000"));

        // login stored no VIP flag, so opening full street view leads to PayActivity.
        click(view(R.id.rl_into_google));
        assertEquals(PayActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typingListsMatchingPlacesOfTheCity() {
        start(true, false);
        EditText find = (EditText) view(R.id.ed_find);
        RecyclerView suggestions = (RecyclerView) view(R.id.rv_search);
        find.setText("天安");
        // Only the main looper is run here, with no waitUntil, so the suggestions must be ready
        // once it is idle.
        idle();
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(1, suggestions.getAdapter().getItemCount());
        find.setText("无此地点");
        idle();
        assertEquals(View.GONE, suggestions.getVisibility());
    }
}
