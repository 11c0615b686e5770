// Stand-in: Kongzue Dialog v2 CustomDialog.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class CustomDialog {
    public interface BindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    private Dialog dialog;

    public static CustomDialog show(Context context, int layoutResId, BindView bindView) {
        CustomDialog d = new CustomDialog();
        View rootView = LayoutInflater.from(context).inflate(layoutResId, null);
        d.dialog = new Dialog(context);
        d.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.dialog.setContentView(rootView);
        bindView.onBind(d, rootView);
        d.dialog.show();
        return d;
    }

    public CustomDialog setCanCancel(boolean canCancel) { dialog.setCancelable(canCancel); return this; }
    public void doDismiss() { dialog.dismiss(); }
}
