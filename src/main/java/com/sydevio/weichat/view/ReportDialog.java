/*
 * Builds the dialog once from the report_reasons array; show() may then be called repeatedly, and
 * each tap becomes a Report for the caller's listener.
 */
package com.sydevio.weichat.view;

import android.app.AlertDialog;
import android.content.Context;

import com.kuailian.chat.R;
import com.sydevio.weichat.bean.Report;

// The list of report reasons; a chosen reason goes to the listener, its id counting from 1.
public class ReportDialog {
    private final AlertDialog.Builder builder;

    public ReportDialog(Context context, boolean isRoom, OnReportListItemClickListener listener) {
        String[] reasons = context.getResources().getStringArray(R.array.report_reasons);
        // setItems passes the zero-based row index, so tapping the second row (which 1) gives new
        // Report(2).
        builder = new AlertDialog.Builder(context)
                .setTitle(R.string.report)
                .setItems(reasons, (dialog, which) -> listener.onReportItemClick(new Report(which + 1)));
    }

    public void show() {
        builder.show();
    }

    public interface OnReportListItemClickListener {
        void onReportItemClick(Report report);
    }
}
