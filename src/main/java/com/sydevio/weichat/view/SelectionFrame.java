/*
 * A two-button alert: setSomething sets the title and message and wires Confirm to confirmClick
 * and Cancel to cancelClick. As with any AlertDialog button, a click also dismisses the dialog
 * after the listener runs.
 */
package com.sydevio.weichat.view;

import android.app.AlertDialog;
import android.content.Context;

import com.kuailian.chat.R;

public class SelectionFrame extends AlertDialog {

    public SelectionFrame(Context context) {
        super(context);
    }

    public void setSomething(String title, String message, OnSelectionFrameClickListener listener) {
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, getContext().getString(R.string.confirm), (dialog, which) -> listener.confirmClick());
        setButton(BUTTON_NEGATIVE, getContext().getString(R.string.cancel), (dialog, which) -> listener.cancelClick());
    }

    public interface OnSelectionFrameClickListener {
        void cancelClick();

        void confirmClick();
    }
}
