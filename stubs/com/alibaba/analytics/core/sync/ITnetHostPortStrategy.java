// Stand-in for the analytics SDK's upload-address strategy
// (com.alibaba.analytics.core.sync.ITnetHostPortStrategy): gives the address to upload to and is
// told how each upload went.
package com.alibaba.analytics.core.sync;

public interface ITnetHostPortStrategy {
    TnetHostPort getTnetHostPort();

    void response(BizResponse response);
}
