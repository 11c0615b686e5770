/*
 * Robolectric tests of app start from the launcher intent: the consent dialog on first start and
 * what accepting it sets up, a later start with the splash ad and saved login, and the start
 * screen staying open when the backend rejects the password or cannot be reached. Settings written
 * through SPUtils before launch choose which path runs.
 */
package com.gardaria.street;

import static com.gardaria.street.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.gardaria.street.ui.activity.login.StartActivity;
import com.gardaria.street.ui.activity.setting.WebActivity;
import com.gardaria.street.utils.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The README's start command: the launcher intent, and the screen it lands on printed. */
    @Test
    public void appStart() throws Exception {
        backendUp();
        Activity start = launch();
        // Prints the start screen's class and visible texts to standard output.
        System.out.println(start.getClass().getSimpleName() + ": " + texts(start));
        assertTrue(start instanceof StartActivity);
    }

    @Test
    public void firstStartAsksConsentThenStartsSdksAndGoesHome() throws Exception {
        backendUp();
        // Reset first, so the later check of isInit can only pass if this start set it.
        UMConfigure.isInit = false;
        Activity refused = launch();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(refused.isFinishing());

        Activity start = launch();
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt);
        // The consent prompt carries two clickable spans, called directly here. Span 0 must open
        // the user agreement and span 1 the privacy policy, the same 0/1 meaning as the type of
        // JumpUtils.goWeb.
        ClickableSpan[] links = ((Spanned) prompt.getText()).getSpans(0, prompt.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (int type = 0; type < 2; type++) {
            links[type].onClick(prompt);
            WebActivity web = (WebActivity) next();
            assertTrue(shadowOf((WebView) web.findViewById(R.id.web_content)).getLastLoadedUrl()
                    .endsWith(type == 0 ? "user_agreement.html" : "privacy_policy.html"));
        }

        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm));
        // Accepting clears first_enter, so getParam returns false even though the default passed
        // is true.
        assertFalse((boolean) SPUtils.getParam("first_enter", true));
        assertTrue(UMConfigure.isInit && SDKInitializer.isInitialized());
        assertNotNull(App.getIntance().locationService);
        waitUntil(start::isFinishing);
        // The loop already took both web screens with next, so the next recorded start is the home
        // screen.
        assertTrue(next() instanceof MainActivity);
        assertEquals("demo-splash-ad", SPUtils.getParam("adSplashAd", ""));
        assertTrue(APPConfig.isToll());
    }

    @Test
    public void laterStartShowsSplashAdLogsInAndGoesHome() throws Exception {
        // first_enter false skips the consent dialog, and the saved user lets the start screen log
        // in by itself.
        savedUser("123456");
        Activity start = launch();
        assertNull(ShadowDialog.getLatestDialog());
        waitUntil(start::isFinishing);
        assertTrue(texts(start).contains("广告"));
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void startStaysOnBackendErrors() throws Exception {
        savedUser("wrong");
        Activity start = launch();
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(start.isFinishing());

        // backendDown returns only once the port refuses connections, so this launch meets a
        // network error.
        backendDown();
        Activity again = launch();
        waitUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    /**
     * Makes sure the server runs, marks consent as given and saves the user "test" with the given
     * password.
     */
    private static void savedUser(String password) throws Exception {
        backendUp();
        SPUtils.setParam("first_enter", false);
        SPUtils.setParam("userName", "test");
        SPUtils.setParam("password", password);
    }
}
