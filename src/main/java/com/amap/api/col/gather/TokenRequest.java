/*
 * Requests upload credentials from the transportation service; it supplies only its path, which
 * the base class uses both for the URL and for choosing the host.
 */
package com.amap.api.col.gather;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TokenRequest extends BaseTsapiRequest {

    public TokenRequest(Context context) {
        super(context);
    }

    @Override
    public final String getURL() {
        AppMethodBeat.i(101000);
        String url = super.buildBaseUrl().append(getPath()).toString();
        AppMethodBeat.o(101000);
        return url;
    }

    @Override
    public final String getPath() {
        return "v1/transportation/event/upload/token";
    }

}
