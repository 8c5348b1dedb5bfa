/*
 * Navigation link model with an extra numeric link id, which is -1 until set.
 */
package com.amap.api.col.gather;

import com.amap.api.navi.model.AMapNaviLink;

public final class NaviLinkEx extends AMapNaviLink {
    private long linkId = -1L;

    public final long getLinkId() {
        return linkId;
    }

    public final void setLinkId(long linkId) {
        this.linkId = linkId;
    }
}
