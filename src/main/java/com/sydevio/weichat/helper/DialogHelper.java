/*
 * Keeps at most one progress dialog open app-wide, in a static field.
 */
package com.sydevio.weichat.helper;

import android.app.Activity;
import android.app.ProgressDialog;

import com.kuailian.chat.R;

public class DialogHelper {
    private static ProgressDialog progressDialog;

    public static void showDefaulteMessageProgressDialog(Activity activity) {
        // Closes any earlier dialog first, so a second show never leaves the first one open.
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.please_wait));
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
