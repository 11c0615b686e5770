/*
 * Robolectric tests of the screens reached from home: login, search, full street view with its pay
 * step, the user screen and the live list. setUp starts the backend, saves the user "test" with
 * password "123456", and builds MainActivity. Each test then follows the recorded intent with
 * Phone.next or builds the screen directly, checking extras and toasts along the way.
 */
package com.gardaria.street;

import static com.gardaria.street.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gardaria.street.ui.activity.login.LoginActivity;
import com.gardaria.street.ui.activity.map.GoogleSreetActivity;
import com.gardaria.street.ui.activity.map.LiveActivity;
import com.gardaria.street.ui.activity.map.SearchActivity;
import com.gardaria.street.ui.activity.setting.PayActivity;
import com.gardaria.street.ui.activity.setting.WoActivity;
import com.gardaria.street.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The screens that the home screen opens, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        backendUp();
        SPUtils.setParam("userName", "test");
        SPUtils.setParam("password", "123456");
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /**
     * Rows can appear later than the action that asked for them, so the view holder is waited for
     * before its row is clicked.
     */
    private static void clickItem(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void assertStreetViewOf(double latitude) throws Exception {
        Activity street = next();
        assertTrue(street instanceof GoogleSreetActivity);
        // A missing latitude extra reads as 0 and fails the 1e-9 tolerance.
        assertEquals(latitude, street.getIntent().getDoubleExtra("latitude", 0), 1e-9);
    }

    @Test
    public void loginFromTheGoLoginDialogSavesUserAndReloadsHomeConfig() throws Exception {
        // Emptying the saved name makes the user button ask for login. Seeding is_city_free as
        // true means the final isToll wait depends on the config being loaded again after login.
        SPUtils.setParam("userName", "");
        SPUtils.setParam("is_city_free", true);
        click(home.findViewById(R.id.iv_wo));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm));
        LoginActivity login = (LoginActivity) next();
        ((EditText) login.findViewById(R.id.et_name)).setText("test");
        click(login.findViewById(R.id.tv_login));
        // Checked right after the click with no wait, so a missing password is caught before any
        // backend call.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_password)).setText("bad");
        click(login.findViewById(R.id.tv_login));
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // LoginViewModel writes the settings only on success, so the name is still the "" set
        // above.
        assertEquals("", APPConfig.getUserName());

        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        click(login.findViewById(R.id.tv_login));
        waitUntil(login::isFinishing);
        assertEquals("test", APPConfig.getUserName());
        // isVip reflects the flag that LoginViewModel saved from the backend's answer for this
        // user.
        assertFalse(APPConfig.isVip());
        waitUntil(APPConfig::isToll);
    }

    @Test
    public void searchScreenListsPlacesAndOpensOne() throws Exception {
        click(home.findViewById(R.id.tv_find));
        Activity search = next();
        assertTrue(search instanceof SearchActivity);
        ((EditText) search.findViewById(R.id.et_search)).setText("天安");
        clickItem(search, R.id.rv_search_result, 0);
        assertStreetViewOf(39.908823);
    }

    @Test
    @Config(qualifiers = "de")
    public void fullStreetViewIsATrialThenPayThenLeavesUnpaid() throws Exception {
        Intent intent = new Intent(home, GoogleSreetActivity.class).putExtra("latitude", 30.259).putExtra("longitude", 120.1388);
        Activity street = Robolectric.buildActivity(GoogleSreetActivity.class, intent).setup().get();
        String url = shadowOf((WebView) street.findViewById(R.id.webview)).getLastLoadedUrl();
        // The page is already loaded when setup returns, before any looper run, and under the
        // German locale the numbers keep their dot and six decimals.
        assertTrue(url, url.startsWith("file:///android_asset/web/panorama/google.html?longitude=120.138800&latitude=30.259000"));
        assertEquals("免费体验中", ShadowToast.getTextOfLatestToast());
        // Advances the looper clock by three seconds, running tasks delayed up to then; after
        // that, the street screen has asked for the pay screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent payIntent = shadowOf(street).getNextStartedActivity();
        Activity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();

        click(pay.findViewById(R.id.tv_pay));
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(APPConfig.isVip());
        // receiveResult finds the request code from the intent started for a result, so the
        // cancelled payment reaches the street screen, which must then finish.
        shadowOf(street).receiveResult(payIntent, Activity.RESULT_CANCELED, null);
        assertTrue(street.isFinishing());
    }

    @Test
    public void meScreenShowsTheUser() throws Exception {
        // setUp saved a user, so this click opens WoActivity directly, unlike the dialog in the
        // login test.
        click(home.findViewById(R.id.iv_wo));
        Activity me = next();
        assertTrue(me instanceof WoActivity);
        assertTrue(texts(me).containsAll(java.util.Arrays.asList("test", "普通用户")));
    }

    @Test
    public void liveScreenListsTravelStreetsAndOpensOne() throws Exception {
        // recreate destroys and rebuilds the activity; still having exactly one fragment
        // afterwards means the restored fragment was not added a second time.
        Activity live = Robolectric.buildActivity(LiveActivity.class).setup().recreate().get();
        assertEquals(1, ((LiveActivity) live).getSupportFragmentManager().getFragments().size());
        RecyclerView list = live.findViewById(R.id.rv_travel);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        clickItem(live, R.id.rv_travel, 0);
        assertStreetViewOf(39.9163);
    }
}
