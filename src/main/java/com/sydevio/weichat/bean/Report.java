/*
 * Immutable holder of one report id, fixed at construction.
 */
package com.sydevio.weichat.bean;

public class Report {
    private final int reportId;

    public Report(int reportId) {
        this.reportId = reportId;
    }

    public int getReportId() {
        return reportId;
    }
}
