/*
 * Builds a request URL from the template in url. A $token$ segment is swapped for a configured
 * base address, and the query pairs are parsed into params. Common parameters and an optional sign
 * value are added, and the result is either filled into $ placeholders or appended as pairs.
 * buildFinalUrl drives this through buildBaseUrl, fillParams, concatParamValues,
 * replacePlaceholders and appendParams in that order, and it mutates the shared params,
 * commonParams and resolvedUrl fields, so the setters must be called before it. buildSignature is
 * a separate path that joins selected values, salts and MD5-hashes them, then RSA-encrypts the
 * hash.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.server.aos.serverkey;
import com.autonavi.utils.encrypt.MD5Util;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

public final class AosUrlBuilder {
    /**
     * Shared dispatch hook: each method first asks AndroidInstantRuntime whether its id is
     * supported, and if so forwards its arguments through ipc$dispatch and returns that result
     * instead of running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * When true, and includeCommon is also set, buildFinalUrl passes the computeSignature result
     * to fillParams, which stores it under _aosmd5.
     */
    public boolean bodyHashed;
    /**
     * Ordered parameter names whose values are concatenated and signed; concatParamValues removes
     * "channel" from this very list.
     */
    public List<String> signParams;
    public String url = "";
    /**
     * Output of buildFinalUrl's host resolution, which later steps keep rewriting with placeholder
     * values.
     */
    public String resolvedUrl;
    /**
     * Gates both the filling of commonParams and their appending to the final URL.
     */
    public boolean includeCommon = false;
    /**
     * When true, buildFinalUrl returns the placeholder-filled URL without appending the leftover
     * params.
     */
    public boolean passThrough = false;
    /**
     * Chooses the computeSignature input: true hashes the params map, false hashes hashSource.
     */
    public boolean signWithMap = false;
    public boolean skipSign = false;
    public Map<String, String> headers = new HashMap();
    public Map<String, String> params = new HashMap();
    /**
     * Text hashed by computeSignature when signWithMap is false.
     */
    public String hashSource = null;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public int mode = 0;
    public Map<String, String> commonParams = new HashMap();
    /**
     * Maps a lowercase host token from the URL template to the configuration key that buildBaseUrl
     * looks up.
     */
    public Map<String, String> hostKeys = null;

    /**
     * Sets skipSign and fills hostKeys. buildFinalUrl reads hostKeys without a null check, so the
     * table must exist before any build.
     */
    public AosUrlBuilder(boolean z) {
        AppMethodBeat.i(56154);
        this.skipSign = z;
        initHostKeys();
        AppMethodBeat.o(56154);
    }

    /**
     * Prefers the latest patch version and falls back to the base version only when the patch
     * version is empty; the fallback is returned unchecked, so callers test it for emptiness.
     */
    public static String getAjxVersion() {
        AppMethodBeat.i(56207);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-189111759")) {
            String str = (String) ipChange.ipc$dispatch("-189111759", new Object[0]);
            AppMethodBeat.o(56207);
            return str;
        }
        String allAjxLatestPatchVersion = AjxFileInfo.getAllAjxLatestPatchVersion();
        if (!TextUtils.isEmpty(allAjxLatestPatchVersion)) {
            AppMethodBeat.o(56207);
            return allAjxLatestPatchVersion;
        }
        String allAjxFileBaseVersion = AjxFileInfo.getAllAjxFileBaseVersion();
        AppMethodBeat.o(56207);
        return allAjxFileBaseVersion;
    }

    /**
     * Fills map (commonParams in buildFinalUrl) with the fixed channel and output values, an
     * optional ajxversion and _aosmd5, and device parameters derived from the resolved URL in str.
     */
    public final void fillParams(Map<String, String> map, String str, String str2) {
        AppMethodBeat.i(56187);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1169110926")) {
            ipChange.ipc$dispatch("1169110926", new Object[]{this, map, str, str2});
            AppMethodBeat.o(56187);
            return;
        }
        map.put("channel", serverkey.getAosChannel());
        map.put("output", "json");
        // The ajx version is only looked up once AjxInit reports initialization, and an empty
        // version is left out rather than sent blank.
        if (AjxInit.initialized) {
            String ajxVersion = getAjxVersion();
            if (!TextUtils.isEmpty(ajxVersion)) {
                map.put("ajxversion", ajxVersion);
            }
        }
        if (!TextUtils.isEmpty(str2)) {
            map.put("_aosmd5", str2);
        }
        // The device parameters are added last, so on a key collision they overwrite the values
        // set above.
        map.putAll(DeviceInfo2.getUrlParams(str));
        AppMethodBeat.o(56187);
    }

    /**
     * str is a configuration key or a full URL, and str2 is the path. For example, base value "B/"
     * and path "/ws/x" give "B/ws/x?".
     */
    public final String buildBaseUrl(String str, String str2) {
        AppMethodBeat.i(56213);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36420987")) {
            String result = (String) ipChange.ipc$dispatch("36420987", new Object[]{this, str, str2});
            AppMethodBeat.o(56213);
            return result;
        }
        // A non-URL str is treated as a configuration key and replaced by its configured value.
        if (!TextUtils.isEmpty(str)) {
            str = !UrlUtils.isUrl(str) ? AppConfigReader.getInstance().getValue(str) : str;
        } else if (!UrlUtils.isUrl(str2)) {
            str = AppConfigReader.getInstance().getValue("aos_url");
        }
        // The trailing slash is dropped so that a path starting with "/" does not produce "//".
        if (str.endsWith("/")) {
            str = str.substring(0, str.length() - 1);
        }
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        String sb2 = sb.toString();
        // A "?" is always present afterwards, which makes appendParams start its first pair with
        // "&", as in "B/ws/x?&a=1".
        if (!sb2.contains("?")) {
            StringBuilder sb3 = new StringBuilder(sb2);
            sb3.append("?");
            sb2 = sb3.toString();
        }
        AppMethodBeat.o(56213);
        return sb2;
    }

    /**
     * The result feeds fillParams as _aosmd5. When buildFinalUrl calls this, params holds only
     * values added through putParam, because the query pairs are parsed afterwards.
     */
    public final String computeSignature() {
        AppMethodBeat.i(56191);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1213199784")) {
            String result = (String) ipChange.ipc$dispatch("1213199784", new Object[]{this});
            AppMethodBeat.o(56191);
            return result;
        }
        if (this.signWithMap) {
            String paramsHash = hashParams(this.params);
            AppMethodBeat.o(56191);
            return paramsHash;
        }
        String md5Hex = md5Hex(this.hashSource);
        AppMethodBeat.o(56191);
        return md5Hex;
    }

    /**
     * Hashes the UTF-8 bytes through MD5Util and returns null if the encoding is rejected.
     */
    public final String md5Hex(String str) {
        AppMethodBeat.i(56204);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1051928350")) {
            String result = (String) ipChange.ipc$dispatch("1051928350", new Object[]{this, str});
            AppMethodBeat.o(56204);
            return result;
        }
        String str2 = null;
        try {
            str2 = MD5Util.getByteArrayMD5(str.getBytes("UTF-8"), 100);
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        AppMethodBeat.o(56204);
        return str2;
    }

    /**
     * Null values are skipped and a null map gives an empty pair list. The remaining pairs are
     * rendered as a UTF-8 query string and hashed. Pair order follows the map's iteration order,
     * which for the HashMap fields is not insertion order.
     */
    public final String hashParams(Map<String, String> map) {
        AppMethodBeat.i(56199);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1507508659")) {
            String result = (String) ipChange.ipc$dispatch("1507508659", new Object[]{this, map});
            AppMethodBeat.o(56199);
            return result;
        }
        ArrayList arrayList = new ArrayList();
        if (map != null) {
            for (String key : map.keySet()) {
                String str = map.get(key);
                if (str != null) {
                    arrayList.add(new StringPair(key, str));
                }
            }
        }
        String buildQueryWithCharsetName = UriCodec.buildQueryWithCharsetName(arrayList, "UTF-8");
        String str2 = null;
        try {
            str2 = MD5Util.getByteArrayMD5(buildQueryWithCharsetName.getBytes("UTF-8"), 100);
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        AppMethodBeat.o(56199);
        return str2;
    }

    /**
     * Returns the live map, so changes by the caller flow into the next build.
     */
    public Map<String, String> getCommonParams() {
        AppMethodBeat.i(57890);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-818686098")) {
            Map result = (Map) ipChange.ipc$dispatch("-818686098", new Object[]{this});
            AppMethodBeat.o(57890);
            return result;
        }
        Map<String, String> map = this.commonParams;
        AppMethodBeat.o(57890);
        return map;
    }

    /**
     * Returns the live header map; this class only stores headers and never writes them into the
     * URL.
     */
    public Map<String, String> getHeaders() {
        AppMethodBeat.i(57925);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1397542802")) {
            Map result = (Map) ipChange.ipc$dispatch("1397542802", new Object[]{this});
            AppMethodBeat.o(57925);
            return result;
        }
        Map<String, String> map = this.headers;
        AppMethodBeat.o(57925);
        return map;
    }

    public int getMode() {
        AppMethodBeat.i(57922);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-194554593")) {
            int result = ((Integer) ipChange.ipc$dispatch("-194554593", new Object[]{this})).intValue();
            AppMethodBeat.o(57922);
            return result;
        }
        int i = this.mode;
        AppMethodBeat.o(57922);
        return i;
    }

    /**
     * Returns the live map that buildFinalUrl both fills from the query and drains through
     * replacePlaceholders.
     */
    public Map<String, String> getParams() {
        AppMethodBeat.i(57222);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1799956866")) {
            Map result = (Map) ipChange.ipc$dispatch("1799956866", new Object[]{this});
            AppMethodBeat.o(57222);
            return result;
        }
        Map<String, String> map = this.params;
        AppMethodBeat.o(57222);
        return map;
    }

    public String getUrl() {
        AppMethodBeat.i(57963);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-517591377")) {
            String result = (String) ipChange.ipc$dispatch("-517591377", new Object[]{this});
            AppMethodBeat.o(57963);
            return result;
        }
        String str = this.url;
        AppMethodBeat.o(57963);
        return str;
    }

    /**
     * Builds a fresh table on each call. Tokens are lowercase because buildFinalUrl lowercases the
     * text between the dollar signs before looking it up.
     */
    public final void initHostKeys() {
        AppMethodBeat.i(56159);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1324279196")) {
            ipChange.ipc$dispatch("-1324279196", new Object[]{this});
            AppMethodBeat.o(56159);
            return;
        }
        this.hostKeys = new HashMap();
        this.hostKeys.put("aos.comment", "aos_ugc_comment_url");
        this.hostKeys.put("aos.sns", "aos_sns_url");
        this.hostKeys.put("aos.traffic", "aos_traffic_url");
        this.hostKeys.put("aos.m5", "search_aos_url");
        this.hostKeys.put("aos.oss", "operational_url");
        this.hostKeys.put("aos.wb", "wburl");
        this.hostKeys.put("aos.ts", "ts_polling_url");
        this.hostKeys.put("aos.account_level", "user_level_url");
        this.hostKeys.put("aos.account_checkin", "user_checkin_url");
        this.hostKeys.put("aos.passport", "aos_passport_url");
        AppMethodBeat.o(56159);
    }

    /**
     * Returns null for a null or empty template. Otherwise it resolves the host, adds common
     * params, parses the query, signs, fills placeholders and appends, in that order.
     */
    public String buildFinalUrl() {
        String str;
        AppMethodBeat.i(56180);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "558783116")) {
            String result = (String) ipChange.ipc$dispatch("558783116", new Object[]{this});
            AppMethodBeat.o(56180);
            return result;
        }
        String str2 = this.url;
        if (str2 == null || str2.length() <= 0) {
            AppMethodBeat.o(56180);
            return null;
        }
        // The limit of 2 splits only at the first "?", so any later "?" stays inside the query
        // part.
        String[] split = this.url.split("\\?", 2);
        if (split.length > 0) {
            String str3 = split[0];
            // A "$host$" prefix is resolved to a configured base URL
            int indexOf = str3.indexOf("$");
            // Only the first two dollar signs are used. For "$AOS.SNS$/ws/x" the token "aos.sns"
            // selects the aos_sns_url setting and "/ws/x" becomes the path. Without a closing
            // dollar sign, resolvedUrl is not assigned here.
            if (indexOf != -1) {
                int i = indexOf + 1;
                int indexOf2 = str3.indexOf("$", i);
                if (indexOf2 != -1) {
                    String lowerCase = str3.substring(i, indexOf2).toLowerCase();
                    this.resolvedUrl = buildBaseUrl(this.hostKeys.get(lowerCase), str3.substring(indexOf2 + 1, str3.length()));
                }
            } else {
                // A template without "$" keeps its path part verbatim.
                this.resolvedUrl = str3;
            }
            if (this.includeCommon) {
                String computeSignature = this.bodyHashed ? computeSignature() : null;
                fillParams(this.commonParams, this.resolvedUrl, computeSignature);
            }
            // Each pair is split on "=" and its value URI-decoded; keys are not decoded. "a=b=c"
            // yields three parts and is dropped, and a bare "flag" maps to an empty value. Later
            // duplicates overwrite earlier ones and any putParam value.
            if (split.length == 2) {
                for (String str4 : split[1].split("&")) {
                    String[] split2 = str4.split("=");
                    if (split2.length == 2) {
                        this.params.put(split2[0], Uri.decode(split2[1]));
                    }
                    if (split2.length == 1) {
                        this.params.put(split2[0], "");
                    }
                }
            }
            // The sign covers the signParams values looked up before placeholder filling. It is
            // stored in commonParams, so it reaches the URL through a placeholder or through
            // appendParams, and the latter happens only when includeCommon is set.
            if (!this.skipSign) {
                this.commonParams.put("sign", AosSigner.sign(concatParamValues(this.signParams, this.commonParams, this.params)));
            }
            // Filled entries are removed from both maps, which keeps appendParams from adding them
            // a second time.
            this.resolvedUrl = replacePlaceholders(this.resolvedUrl, this.params, this.commonParams);
            if (this.passThrough) {
                str = this.resolvedUrl;
            } else {
                str = appendParams(this.resolvedUrl, this.params, this.commonParams);
            }
            AppMethodBeat.o(56180);
            return str;
        }
        AppMethodBeat.o(56180);
        return null;
    }

    /**
     * list names the values to sign, str is a JSON request body and str2 a URL whose query is the
     * last lookup source. A null or empty list returns "" without hashing.
     */
    public String buildSignature(List<String> list, JSONObject jSONObject, Map<String, String> map, String str, String str2) {
        AppMethodBeat.i(57176);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1551489232")) {
            String result = (String) ipChange.ipc$dispatch("-1551489232", new Object[]{this, list, jSONObject, map, str, str2});
            AppMethodBeat.o(57176);
            return result;
        }
        if (list != null && list.size() != 0) {
            JSONObject jSONObject2 = null;
            // Bodies of two characters or fewer, such as "{}", are not parsed, and a parse failure
            // leaves the body lookup off without any error.
            if (str != null && str.length() > 2) {
                try {
                    jSONObject2 = new JSONObject(str);
                } catch (JSONException unused) {
                }
            }
            Uri parse = Uri.parse(str2);
            StringBuilder sb = new StringBuilder();
            // Each value is looked up in the body JSON, the map, the given JSON and the query, in that order
            for (String str4 : list) {
                String optString = jSONObject2 != null ? jSONObject2.optString(str4) : "";
                if (TextUtils.isEmpty(optString) && map != null) {
                    optString = map.get(str4);
                }
                if (TextUtils.isEmpty(optString) && jSONObject != null) {
                    optString = jSONObject.optString(str4);
                }
                if (TextUtils.isEmpty(optString)) {
                    optString = parse.getQueryParameter(str4);
                }
                // Missing values and the literal text "null" add nothing, and values are joined
                // without separators. For names [x, y] with x="12" and y="3" the input is "123@"
                // followed by the salt.
                if (TextUtils.isEmpty(optString) || optString.equals("null")) {
                    optString = "";
                }
                sb.append(optString);
            }
            String requestSignSalt = SystemUtils2.getRequestSignSalt();
            // A body whose forceOneApp is "1" switches the salt to the one from serverkey; the
            // same flag later picks the matching RSA key.
            if (jSONObject2 != null && jSONObject2.has("forceOneApp")) {
                if (TextUtils.equals("1", jSONObject2.optString("forceOneApp"))) {
                    requestSignSalt = serverkey.getRequestSignSalt();
                }
            }
            sb.append("@").append(requestSignSalt);
            String stringMD5 = MD5Util.getStringMD5(sb.toString());
            try {
                String rsaPublicKey = SystemUtils2.getRsaPublicKey();
                if (jSONObject2 != null && jSONObject2.has("forceOneApp")) {
                    if (TextUtils.equals("1", jSONObject2.optString("forceOneApp"))) {
                        rsaPublicKey = serverkey.getRSAPublicKey();
                    }
                }
                String encryptWithPublicKey = RsaEncryptor.encryptWithPublicKey(stringMD5, rsaPublicKey);
                // The encrypted text is trimmed and all newlines are removed, so the result fits
                // on one line.
                String replaceAll = encryptWithPublicKey.trim().replaceAll("\n", "");
                AppMethodBeat.o(57176);
                return replaceAll;
            } catch (GeneralSecurityException e2) {
                e2.printStackTrace();
                AppMethodBeat.o(57176);
                return stringMD5;
            }
        }
        AppMethodBeat.o(57176);
        return "";
    }

    public void putHeader(String str, String str2) {
        AppMethodBeat.i(57933);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1250630891")) {
            ipChange.ipc$dispatch("-1250630891", new Object[]{this, str, str2});
            AppMethodBeat.o(57933);
            return;
        }
        this.headers.put(str, str2);
        AppMethodBeat.o(57933);
    }

    /**
     * Values added here go into the sign and into computeSignature's map hash, and a query pair
     * with the same key in the template overwrites them.
     */
    public void putParam(String str, String str2) {
        AppMethodBeat.i(57943);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1578194428")) {
            ipChange.ipc$dispatch("1578194428", new Object[]{this, str, str2});
            AppMethodBeat.o(57943);
            return;
        }
        Map<String, String> map = this.params;
        if (map != null) {
            map.put(str, str2);
        }
        AppMethodBeat.o(57943);
    }

    public void removeHeader(String str) {
        AppMethodBeat.i(57936);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "243216486")) {
            ipChange.ipc$dispatch("243216486", new Object[]{this, str});
            AppMethodBeat.o(57936);
            return;
        }
        this.headers.remove(str);
        AppMethodBeat.o(57936);
    }

    public void setBodyHashed(boolean z) {
        AppMethodBeat.i(57908);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "303345362")) {
            ipChange.ipc$dispatch("303345362", new Object[]{this, Boolean.valueOf(z)});
            AppMethodBeat.o(57908);
            return;
        }
        this.bodyHashed = z;
        AppMethodBeat.o(57908);
    }

    /**
     * Empty input is ignored and the previous hashSource is kept.
     */
    public void setHashSource(String str) {
        AppMethodBeat.i(57948);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1216424022")) {
            ipChange.ipc$dispatch("1216424022", new Object[]{this, str});
            AppMethodBeat.o(57948);
            return;
        }
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(57948);
        } else {
            this.hashSource = str;
            AppMethodBeat.o(57948);
        }
    }

    public void setIncludeCommon(boolean z) {
        AppMethodBeat.i(57903);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1367764422")) {
            ipChange.ipc$dispatch("-1367764422", new Object[]{this, Boolean.valueOf(z)});
            AppMethodBeat.o(57903);
            return;
        }
        this.includeCommon = z;
        AppMethodBeat.o(57903);
    }

    public void setMode(int i) {
        AppMethodBeat.i(57219);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1618619235")) {
            ipChange.ipc$dispatch("1618619235", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(57219);
            return;
        }
        this.mode = i;
        AppMethodBeat.o(57219);
    }

    public void setPassThrough(boolean z) {
        AppMethodBeat.i(57917);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-647748684")) {
            ipChange.ipc$dispatch("-647748684", new Object[]{this, Boolean.valueOf(z)});
            AppMethodBeat.o(57917);
            return;
        }
        this.passThrough = z;
        AppMethodBeat.o(57917);
    }

    public void setSignParams(List<String> list) {
        AppMethodBeat.i(57921);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1848334026")) {
            ipChange.ipc$dispatch("1848334026", new Object[]{this, list});
            AppMethodBeat.o(57921);
            return;
        }
        this.signParams = list;
        AppMethodBeat.o(57921);
    }

    public void setSignWithMap(boolean z) {
        AppMethodBeat.i(57914);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-382508122")) {
            ipChange.ipc$dispatch("-382508122", new Object[]{this, Boolean.valueOf(z)});
            AppMethodBeat.o(57914);
            return;
        }
        this.signWithMap = z;
        AppMethodBeat.o(57914);
    }

    public void setUrl(String str) {
        AppMethodBeat.i(57897);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-975346929")) {
            ipChange.ipc$dispatch("-975346929", new Object[]{this, str});
            AppMethodBeat.o(57897);
            return;
        }
        this.url = str;
        AppMethodBeat.o(57897);
    }

    /**
     * Concatenates the values named in list, taking each from map (commonParams) first and from
     * map2 (params) only when map lacks the key. Names found in neither are skipped. For example,
     * [a, b] with map {a:"1"} and map2 {a:"9", b:"2"} gives "12".
     */
    public final String concatParamValues(List<String> list, Map<String, String> map, Map<String, String> map2) {
        String str;
        AppMethodBeat.i(57189);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1004220064")) {
            String result = (String) ipChange.ipc$dispatch("1004220064", new Object[]{this, list, map, map2});
            AppMethodBeat.o(57189);
            return result;
        }
        String str2 = "";
        if (list == null) {
            AppMethodBeat.o(57189);
            return str2;
        }
        // This edits the caller's list in place, so "channel" is never signed and signParams stays
        // shortened after the call.
        list.remove("channel");
        if (list.size() > 0) {
            for (String str3 : list) {
                if (map != null && map.size() > 0 && (str = map.get(str3)) != null) {
                    str2 = str2 + str;
                } else if (map2 != null && map2.size() > 0) {
                    String str4 = map2.get(str3);
                    if (str4 != null) {
                        str2 = str2 + str4;
                    }
                }
            }
        }
        AppMethodBeat.o(57189);
        return str2;
    }

    /**
     * Walks the query pairs of str in order. Each key found in map, then in map2, replaces the
     * first remaining "$" with its value. For example, "B/x?a=$&b=$" with map {a:"1"} and map2
     * {b:"2"} gives "B/x?a=1&b=2".
     */
    public final String replacePlaceholders(String str, Map<String, String> map, Map<String, String> map2) {
        AppMethodBeat.i(56220);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "707455657")) {
            String result = (String) ipChange.ipc$dispatch("707455657", new Object[]{this, str, map, map2});
            AppMethodBeat.o(56220);
            return result;
        }
        if (str.contains("$")) {
            // 63 is the character code of "?". Without a "?", indexOf is -1 and the whole string
            // is scanned as if it were the query.
            int indexOf = str.indexOf(63);
            if (indexOf < str.length() - 1) {
                for (String str2 : str.substring(indexOf + 1).split("&")) {
                    String str3 = str2.split("=")[0];
                    if (map.containsKey(str3)) {
                        // quoteReplacement keeps any "$" or "\" inside the value literal. A key
                        // present in both maps consumes two dollar signs.
                        str = str.replaceFirst("\\$", Matcher.quoteReplacement(String.valueOf(map.get(str3))));
                        map.remove(str3);
                    }
                    if (map2.containsKey(str3)) {
                        str = str.replaceFirst("\\$", Matcher.quoteReplacement(String.valueOf(map2.get(str3))));
                        map2.remove(str3);
                    }
                }
            }
        }
        AppMethodBeat.o(56220);
        return str;
    }

    /**
     * Appends the map entries as key=value pairs, with values written as stored and not
     * re-encoded. Because params values were decoded during parsing, they go out decoded.
     */
    public final String appendParams(String str, Map<String, String> map, Map<String, String> map2) {
        AppMethodBeat.i(57217);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-928548421")) {
            String result = (String) ipChange.ipc$dispatch("-928548421", new Object[]{this, str, map, map2});
            AppMethodBeat.o(57217);
            return result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        boolean z = true;
        // z marks whether the next pair comes first. An existing "?" makes even the first pair
        // start with "&".
        if (str.contains("?")) {
            z = false;
        } else {
            sb.append("?");
        }
        for (String str2 : map.keySet()) {
            if (!z) {
                sb.append("&");
            }
            sb.append(str2);
            sb.append("=");
            sb.append(map.get(str2));
            z = false;
        }
        // commonParams, including any sign, is appended only when includeCommon is set; otherwise
        // those entries are dropped from the output.
        if (this.includeCommon) {
            for (String str3 : map2.keySet()) {
                if (!z) {
                    sb.append("&");
                }
                sb.append(str3);
                sb.append("=");
                sb.append(map2.get(str3));
                z = false;
            }
        }
        String sb2 = sb.toString();
        AppMethodBeat.o(57217);
        return sb2;
    }
}
