// Stand-in for the AJX engine's strict-mode list view (com.autonavi.minimap.ajx3.widget.view.list.IStrictModeView):
// a view in a list cell that the engine binds from a template pointer before applying its data.
package com.autonavi.minimap.ajx3.widget.view.list;

public interface IStrictModeView {
    void setTemplatePtr(long templatePtr);

    void applyTempateData();
}
