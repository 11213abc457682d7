/*
 * Wraps one spinner ProgressDialog built in the constructor; message and cancelability are set on
 * it before show, and dismiss closes it.
 */
package jp.pelvaren.twitwick2.uis;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning progress dialog shown while a request runs.
 */
public class ProgressAlertController {

    private final Context context;
    private final ProgressDialog dialog;

    public ProgressAlertController(Context context) {
        this.context = context;
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    public void setMessage(int resId) {
        dialog.setMessage(context.getString(resId));
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // The isShowing check lets dismiss run when the dialog was never shown or is already
        // closed.
        if (dialog.isShowing()) dialog.dismiss();
    }
}
