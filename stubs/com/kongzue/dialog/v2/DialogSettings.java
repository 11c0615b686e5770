// Stand-in: Kongzue Dialog v2 DialogSettings.
package com.kongzue.dialog.v2;

public class DialogSettings {
    public static final int STYLE_IOS = 2;
    public static int style;
}
