// Stand-in for the UT analytics SDK's signer backed by the security guard
// (com.ut.mini.core.sign.UTSecurityThridRequestAuthentication). There is no security guard here
// and nothing is sent, so it signs nothing: the sign is always empty.
package com.ut.mini.core.sign;

public class UTSecurityThridRequestAuthentication implements IUTRequestAuthentication {
    private final String appKey;
    private final String authCode;

    public UTSecurityThridRequestAuthentication(String appKey, String authCode) {
        this.appKey = appKey;
        this.authCode = authCode;
    }

    @Override
    public String getAppkey() {
        return appKey;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String getSign(String toBeSigned) {
        return "";
    }
}
