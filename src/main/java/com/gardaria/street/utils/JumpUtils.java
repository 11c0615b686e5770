/*
 * Opens the main, login and web screens from the application context. Each goes through start,
 * which adds FLAG_ACTIVITY_NEW_TASK because Android requires it when a non-activity context starts
 * an activity.
 */
package com.gardaria.street.utils;

import android.content.Intent;

import com.gardaria.street.App;
import com.gardaria.street.MainActivity;
import com.gardaria.street.ui.activity.login.LoginActivity;
import com.gardaria.street.ui.activity.setting.WebActivity;

public class JumpUtils {

    public static void goMain() {
        start(new Intent(App.getIntance(), MainActivity.class));
    }

    public static void goLogin() {
        start(new Intent(App.getIntance(), LoginActivity.class));
    }

    /**
     * @param type 0 用户协议，1 隐私政策
     */
    public static void goWeb(int type, boolean flag) {
        // type reaches WebActivity as the int extra "type".
        start(new Intent(App.getIntance(), WebActivity.class).putExtra("type", type));
    }

    private static void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getIntance().startActivity(intent);
    }
}
