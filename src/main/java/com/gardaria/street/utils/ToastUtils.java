/*
 * Shows a short toast with the given text, using the application context.
 */
package com.gardaria.street.utils;

import android.widget.Toast;

import com.gardaria.street.App;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(App.getIntance(), msg, Toast.LENGTH_SHORT).show();
    }
}
