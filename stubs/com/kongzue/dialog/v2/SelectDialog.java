// Stand-in: Kongzue Dialog v2 SelectDialog.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

public class SelectDialog {
    private AlertDialog dialog;

    public static SelectDialog show(Context context, String title, String message,
                                    String okText, OnClickListener onOk, String cancelText, OnClickListener onCancel) {
        SelectDialog d = new SelectDialog();
        d.dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(okText, onOk).setNegativeButton(cancelText, onCancel).show();
        return d;
    }

    public SelectDialog setCanCancel(boolean canCancel) { dialog.setCancelable(canCancel); return this; }
}
