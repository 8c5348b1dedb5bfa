/*
 * Splits a URL into raw (already escaped) and decoded parts, lets query parameters be appended,
 * and puts a string back together in build. setFromUri fills every field from java.net.URI.
 * addQueryParam clears the stored raw query and scheme-specific part, so build rebuilds them from
 * their parts. build prefers each raw form over its decoded form, and a non-null
 * schemeSpecificPart replaces the authority, path and query entirely. Escaping goes through
 * UriCodec with the charset named in build.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * A convenient wrapper for building and appending URL parameters.
 */
public class UrlBuilder {
  private static transient IpChange $ipChange;

  public String scheme;
  /**
   * When non-null, build writes it as it is in place of authority, path and query.
   */
  public String schemeSpecificPart;
  public String rawUserInfo;
  public String userInfo;
  public String host;
  /**
   * -1 means no port. build writes the port only when it is 0 or more.
   */
  public int port;
  public String rawAuthority;
  public String rawPath;
  public String path;
  public String rawQuery;
  public String rawFragment;
  public String fragment;
  /**
   * Null when the URL has no query or an empty one. Pairs keep their order and duplicate keys are
   * allowed.
   */
  public List<StringPair> queryParams;

  public UrlBuilder() {
    // Every other field starts null, so build gives an empty string until fields are set.
    port = -1;
  }

  public UrlBuilder(String initialUrl) {
    AppMethodBeat.i(87804);
    try {
      // A null URL makes URI throw NullPointerException, which is not caught. On a syntax error
      // the error is logged and only port is set, to -1 for no port.
      setFromUri(new URI(initialUrl));
    } catch (URISyntaxException e) {
      ErrorLogger.logError(e.getMessage(), e);
      port = -1;
    }
    AppMethodBeat.o(87804);
  }

  /**
   * Collapses a run of leading slashes to one slash. Null gives null.
   */
  public static String normalizePath(String path) {
    AppMethodBeat.i(87847);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-457714351")) {
      String result = (String) change.ipc$dispatch("-457714351", new Object[]{path});
      AppMethodBeat.o(87847);
      return result;
    }

    if (path == null) {
      AppMethodBeat.o(87847);
      return null;
    }

    // Collapse any run of leading slashes into a single one
    int index = 0;
    while (index < path.length()) {
      char c = path.charAt(index);
      if (c == '/') {
        index++;
      } else {
        break;
      }
    }

    // Example: "///a/b" stops with index 3, so substring(2) gives "/a/b", and "///" gives "/".
    // With "/a" the index is 1 and "a" or "" give 0, so these come back unchanged.
    String result = (index > 1) ? path.substring(index - 1) : path;
    AppMethodBeat.o(87847);
    return result;
  }

  public final void setFromUri(URI uri) {
    AppMethodBeat.i(87807);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1917624273")) {
      change.ipc$dispatch("1917624273", new Object[]{this, uri});
      AppMethodBeat.o(87807);
      return;
    }
    scheme = uri.getScheme();

    schemeSpecificPart = uri.getRawSchemeSpecificPart();
    rawAuthority = uri.getRawAuthority();
    host = uri.getHost();
    port = uri.getPort();
    rawUserInfo = uri.getRawUserInfo();
    userInfo = uri.getUserInfo();
    rawPath = uri.getRawPath();
    path = uri.getPath();
    rawQuery = uri.getRawQuery();
    // The raw query is also parsed into pairs, so after addQueryParam build can re-encode the
    // existing pairs together with the new one.
    queryParams = parseQueryParams(uri.getRawQuery());
    rawFragment = uri.getRawFragment();
    fragment = uri.getFragment();
    AppMethodBeat.o(87807);
  }

  public UrlBuilder addQueryParam(String key, String value) {
    AppMethodBeat.i(87834);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1560204595")) {
      UrlBuilder builder = (UrlBuilder) change.ipc$dispatch("1560204595", new Object[]{this, key, value});
      AppMethodBeat.o(87834);
      return builder;
    }
    // The list is created on first use, which covers URLs parsed without a query.
    if (queryParams == null) {
      queryParams = new ArrayList<>();
    }
    queryParams.add(new StringPair(key, value));
    // Both cached forms must be cleared. Otherwise build would write the old rawQuery, or the old
    // schemeSpecificPart in place of everything, and the new pair would be lost.
    rawQuery = null;
    schemeSpecificPart = null;
    AppMethodBeat.o(87834);
    return this;
  }

  public String build(String encoding) {
    AppMethodBeat.i(87815);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1014605218")) {
      String result = (String) change.ipc$dispatch("-1014605218", new Object[]{this, encoding});
      AppMethodBeat.o(87815);
      return result;
    }
    // The charset is looked up on every call. An unknown or illegal name makes Charset.forName
    // throw before anything is built.
    Charset cs = Charset.forName(encoding);
    StringBuilder sb = new StringBuilder();
    if (scheme != null) {
      sb.append(scheme);
      sb.append(':');
    }
    // Example: "mailto:x@y" parsed and unchanged is rebuilt as "mailto:" plus "x@y". Once a
    // parameter is added this part is null, and the branch below builds the rest.
    if (schemeSpecificPart != null) {
      sb.append(schemeSpecificPart);
    } else {
      // A stored raw authority already holds the user info, host and port, so host, userInfo and
      // port are used only when it is null.
      if (rawAuthority != null) {
        // rawAuthority is already component level escaped
        sb.append("//").append(rawAuthority);
      } else if (host != null) {
        sb.append("//");
        if (rawUserInfo != null) {
          // rawUserInfo is already component level escaped
          sb.append(rawUserInfo).append("@");
        } else if (userInfo != null) {
          sb.append(encodeUserInfo(userInfo, cs)).append("@");
        }
        // IPv6 case
        if (IpAddressValidator.isIpv6Address(host)) {
          sb.append("[").append(host).append("]");
        } else {
          sb.append(host);
        }

        if (port >= 0) {
          sb.append(":").append(port);
        }
      }
      // Both path forms go through normalizePath, so a path can never start with "//", which would
      // read as the start of an authority.
      if (rawPath != null) {
        // rawPath is already component level escaped
        sb.append(normalizePath(rawPath));
      } else if (path != null) {
        // escape path
        sb.append(encodePathSegment(normalizePath(path), cs));
      }
      if (rawQuery != null) {
        // rawQuery is already component level escaped
        sb.append("?").append(rawQuery);
      } else if (queryParams != null) {
        // Reached after addQueryParam, or when only pairs were set: every pair is encoded again
        // with the build charset.
        sb.append("?").append(encodeQueryParams(queryParams, cs));
      }
    }
    // The fragment sits outside the scheme-specific branch, so it is written even when
    // schemeSpecificPart was used as it is.
    if (rawFragment != null) {
      sb.append("#").append(rawFragment);
    } else if (fragment != null) {
      sb.append("#").append(encodeFragment(fragment, cs));
    }
    String url = sb.toString();
    AppMethodBeat.o(87815);
    return url;
  }

  public final List<StringPair> parseQueryParams(String rawQuery) {
    AppMethodBeat.i(87809);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "2131972479")) {
      List<StringPair> result = (List<StringPair>) change.ipc$dispatch("2131972479", new Object[]{this, rawQuery});
      AppMethodBeat.o(87809);
      return result;
    }
    List<StringPair> queryParams = null;
    // A null or empty query gives null instead of an empty list, which keeps build from writing a
    // lone "?".
    if (!TextUtils.isEmpty(rawQuery)) {
      queryParams = UriCodec.parseQuery(rawQuery);
    }
    AppMethodBeat.o(87809);
    return queryParams;
  }

  public final String encodeUserInfo(String userInfo, Charset cs) {
    AppMethodBeat.i(87816);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1820896316")) {
      String result = (String) change.ipc$dispatch("-1820896316", new Object[]{this, userInfo, cs});
      AppMethodBeat.o(87816);
      return result;
    }
    String result = UriCodec.encodeUserInfo(userInfo, cs);
    AppMethodBeat.o(87816);
    return result;
  }

  public final String encodePathSegment(String path, Charset cs) {
    AppMethodBeat.i(87818);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "963980496")) {
      String result = (String) change.ipc$dispatch("963980496", new Object[]{this, path, cs});
      AppMethodBeat.o(87818);
      return result;
    }
    // Uses the query encoder, then turns every '+' in its output into %20, because in a path '+'
    // does not stand for a space.
    String result = UriCodec.encodeQuery(path, cs).replace("+", "%20");
    AppMethodBeat.o(87818);
    return result;
  }

  public final String encodeFragment(String fragment, Charset cs) {
    AppMethodBeat.i(87820);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-406055173")) {
      String result = (String) change.ipc$dispatch("-406055173", new Object[]{this, fragment, cs});
      AppMethodBeat.o(87820);
      return result;
    }
    // The fragment is escaped with UriCodec's path encoder.
    String result = UriCodec.encodePath(fragment, cs);
    AppMethodBeat.o(87820);
    return result;
  }

  public final String encodeQueryParams(List<StringPair> queryParams, Charset cs) {
    AppMethodBeat.i(87819);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1218213308")) {
      String result = (String) change.ipc$dispatch("1218213308", new Object[]{this, queryParams, cs});
      AppMethodBeat.o(87819);
      return result;
    }
    String result = UriCodec.buildQuery(queryParams, cs);
    AppMethodBeat.o(87819);
    return result;
  }
}
