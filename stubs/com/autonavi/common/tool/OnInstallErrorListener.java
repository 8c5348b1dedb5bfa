// Stand-in for the map app framework's crash tool (com.autonavi.common.tool.OnInstallErrorListener):
// asked by the crash handler whether a throwable gets the error-report dialog, and to show it.
package com.autonavi.common.tool;

public interface OnInstallErrorListener {
    boolean needShowErrorReportDialog(Throwable throwable);

    void showErrorReportDialog(Throwable throwable);
}
