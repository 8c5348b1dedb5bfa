// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.dom.ajxnode.AjxListCell): one cell of a
// page list, with the view it is currently shown in.
package com.autonavi.minimap.ajx3.dom.ajxnode;

import android.view.View;

import com.autonavi.minimap.ajx3.dom.AjxDomNode;

public class AjxListCell extends AjxDomNode {
    private View tempView;

    public AjxListCell(long id, String tagName) {
        super(id, tagName);
    }

    public View getTempView() {
        return tempView;
    }

    public void setTempView(View view) {
        tempView = view;
    }
}
