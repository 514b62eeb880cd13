/*
 * Asks the user to top up when the balance is too low. Each button calls the matching listener
 * method, and AlertDialog buttons then close the dialog.
 */
package com.sydevio.weichat.ui.live.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.kuailian.chat.R;

public class FragmentPayDialog extends DialogFragment {
    private OnClickBottomListener listener;

    /**
     * The listener is kept in a field rather than in the arguments, so it must be passed here.
     */
    public static FragmentPayDialog newInstance(OnClickBottomListener listener) {
        FragmentPayDialog dialog = new FragmentPayDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setMessage(R.string.title_balance_not_enough)
                .setPositiveButton(R.string.top_up, (dialog, which) -> listener.onPositiveClick())
                .setNegativeButton(R.string.cancel, (dialog, which) -> listener.onNegativeClick())
                .create();
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
