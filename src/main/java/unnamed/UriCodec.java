/*
 * Percent-encodes strings for URI parts and form data, and builds and parses query strings of
 * StringPair key/value pairs. The static block fills sets of byte values that may appear
 * unescaped. Each public encode method picks one set and passes it to encode, which turns the
 * string into bytes in the given charset and escapes every byte outside the set as %XX in
 * uppercase hex. buildQuery and buildQueryWithCharsetName form-encode each key and value and join
 * them with '&' and '='. parseQuery goes the other way through QueryParser and Uri.decode.
 */
package unnamed;

import android.net.Uri;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class UriCodec {
    private static transient IpChange $ipChange;
    /**
     * Delimiter set that parseQuery hands to QueryParser.parseInto; it holds just '&'.
     */
    public static final char[] QUERY_SEPARATOR;
    /**
     * Each set is indexed by byte value 0 to 255, and encode copies a byte unescaped only if its
     * bit is set. No bit above 127 is ever set, so every non-ASCII byte is escaped.
     */
    public static final BitSet UNRESERVED = new BitSet(256);
    public static final BitSet SUB_DELIMS = new BitSet(256);
    public static final BitSet USERINFO = new BitSet(256);
    public static final BitSet QUERY = new BitSet(256);
    public static final BitSet PATH = new BitSet(256);
    public static final BitSet RESERVED = new BitSet(256);
    public static final BitSet FORM_UNRESERVED = new BitSet(256);

    static {
        AppMethodBeat.i(75145);
        char[] separator = new char[1];
        separator[0] = '&';
        QUERY_SEPARATOR = separator;
        // These three loops mark 'a' to 'z' (97 to 122), 'A' to 'Z' (65 to 90) and '0' to '9' (48
        // to 57), with both bounds inclusive.
        int lowerCase = 97;
        while (true) {
            int current = lowerCase;
            if (current > 122) {
                break;
            }
            UNRESERVED.set(current);
            lowerCase = current + 1;
        }
        int upperCase = 65;
        while (true) {
            int current = upperCase;
            if (current > 90) {
                break;
            }
            UNRESERVED.set(current);
            upperCase = current + 1;
        }
        int digit = 48;
        while (true) {
            int current = digit;
            if (current > 57) {
                break;
            }
            UNRESERVED.set(current);
            digit = current + 1;
        }
        // Adds '_', '-', '.' and '*'.
        UNRESERVED.set(95);
        UNRESERVED.set(45);
        UNRESERVED.set(46);
        UNRESERVED.set(42);
        // FORM_UNRESERVED copies UNRESERVED at this point, before the five marks below are added.
        // Form encoding therefore escapes '!', '~', ''', '(' and ')', while path, query and
        // user-info encoding leave them as they are. Moving this line would change form output.
        FORM_UNRESERVED.or(UNRESERVED);
        UNRESERVED.set(33);
        UNRESERVED.set(126);
        UNRESERVED.set(39);
        UNRESERVED.set(40);
        UNRESERVED.set(41);
        // SUB_DELIMS holds ',', ';', ':', '$', '&', '+' and '='.
        SUB_DELIMS.set(44);
        SUB_DELIMS.set(59);
        SUB_DELIMS.set(58);
        SUB_DELIMS.set(36);
        SUB_DELIMS.set(38);
        SUB_DELIMS.set(43);
        SUB_DELIMS.set(61);
        // USERINFO is UNRESERVED plus SUB_DELIMS, so ':' and '=' pass through while '@' and '/'
        // are escaped.
        USERINFO.or(UNRESERVED);
        USERINFO.or(SUB_DELIMS);
        // QUERY adds '/', ';', ':', '@', '&', '=', '+', '$' and ',' to UNRESERVED. '?' (63) is not
        // among them, so encodeQuery turns it into %3F.
        QUERY.or(UNRESERVED);
        QUERY.set(47);
        QUERY.set(59);
        QUERY.set(58);
        QUERY.set(64);
        QUERY.set(38);
        QUERY.set(61);
        QUERY.set(43);
        QUERY.set(36);
        QUERY.set(44);
        // RESERVED holds ';', '/', '?', ':', '@', '&', '=', '+', '$', ',', '[' and ']', and feeds
        // PATH below.
        RESERVED.set(59);
        RESERVED.set(47);
        RESERVED.set(63);
        RESERVED.set(58);
        RESERVED.set(64);
        RESERVED.set(38);
        RESERVED.set(61);
        RESERVED.set(43);
        RESERVED.set(36);
        RESERVED.set(44);
        RESERVED.set(91);
        RESERVED.set(93);
        // PATH joins RESERVED and UNRESERVED, so encodePath leaves '/' and '?' as they are but
        // escapes '#' to %23 and space to %20. '%' becomes %25, so input that is already encoded
        // gets escaped again.
        PATH.or(RESERVED);
        PATH.or(UNRESERVED);
        AppMethodBeat.o(75145);
    }

    /**
     * A null source gives null. Otherwise charset is used as given, with no UTF-8 fallback, unlike
     * encodeForm.
     */
    public static String encodePath(String source, Charset charset) {
        AppMethodBeat.i(75136);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1042081372")) {
            String str = (String) ipChange.ipc$dispatch("1042081372", new Object[]{source, charset});
            AppMethodBeat.o(75136);
            return str;
        }
        String encode = encode(source, charset, PATH, false);
        AppMethodBeat.o(75136);
        return encode;
    }

    /**
     * Same as encodePath but with QUERY. For example, "a b/c?d" in UTF-8 gives "a%20b/c%3Fd".
     */
    public static String encodeQuery(String source, Charset charset) {
        AppMethodBeat.i(75138);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2037459791")) {
            String str = (String) ipChange.ipc$dispatch("-2037459791", new Object[]{source, charset});
            AppMethodBeat.o(75138);
            return str;
        }
        String encode = encode(source, charset, QUERY, false);
        AppMethodBeat.o(75138);
        return encode;
    }

    /**
     * Uses USERINFO. For example, "user@host" gives "user%40host".
     */
    public static String encodeUserInfo(String source, Charset charset) {
        AppMethodBeat.i(75134);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-372759771")) {
            String str = (String) ipChange.ipc$dispatch("-372759771", new Object[]{source, charset});
            AppMethodBeat.o(75134);
            return str;
        }
        String encode = encode(source, charset, USERINFO, false);
        AppMethodBeat.o(75134);
        return encode;
    }

    /**
     * A null source returns null before the charset name is looked up, so an unknown name throws
     * from Charset.forName only for non-null input. A null name falls back to UTF-8.
     */
    public static String encodeFormWithCharsetName(String source, String charsetName) {
        AppMethodBeat.i(75130);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "174106635")) {
            String str = (String) ipChange.ipc$dispatch("174106635", new Object[]{source, charsetName});
            AppMethodBeat.o(75130);
            return str;
        } else if (source == null) {
            AppMethodBeat.o(75130);
            return null;
        } else {
            Charset charset = charsetName != null ? Charset.forName(charsetName) : Charset.forName("UTF-8");
            String encode = encode(source, charset, FORM_UNRESERVED, true);
            AppMethodBeat.o(75130);
            return encode;
        }
    }

    /**
     * A null charset means UTF-8. Spaces become '+' and the five marks left out of FORM_UNRESERVED
     * are escaped, e.g. "a b!" gives "a+b%21".
     */
    public static String encodeForm(String source, Charset charset) {
        AppMethodBeat.i(75132);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2120062727")) {
            String str = (String) ipChange.ipc$dispatch("2120062727", new Object[]{source, charset});
            AppMethodBeat.o(75132);
            return str;
        } else if (source == null) {
            AppMethodBeat.o(75132);
            return null;
        } else {
            if (charset == null) {
                charset = Charset.forName("UTF-8");
            }
            String encode = encode(source, charset, FORM_UNRESERVED, true);
            AppMethodBeat.o(75132);
            return encode;
        }
    }

    /**
     * Pairs are joined in iteration order. A pair whose value is null adds its key with no '=',
     * e.g. [("a b", "1"), ("c", null)] gives "a+b=1&c".
     */
    public static String buildQuery(Iterable<? extends StringPair> parameters, Charset charset) {
        AppMethodBeat.i(75109);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1929039756")) {
            String str = (String) ipChange.ipc$dispatch("1929039756", new Object[]{parameters, charset});
            AppMethodBeat.o(75109);
            return str;
        }
        StringBuilder sb = new StringBuilder();
        Iterator it = parameters.iterator();
        while (it.hasNext()) {
            StringPair parameter = (StringPair) it.next();
            String encodeForm = encodeForm(parameter.getKey(), charset);
            String encodedValue = encodeForm(parameter.getValue(), charset);
            // '&' is added only once the builder holds text. A leading pair that adds nothing
            // (empty key, null value) therefore adds no separator, e.g. [("", null), ("x", "1")]
            // gives "x=1".
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(encodeForm);
            if (encodedValue != null) {
                sb.append("=");
                sb.append(encodedValue);
            }
        }
        String result = sb.toString();
        AppMethodBeat.o(75109);
        return result;
    }

    /**
     * Joins pairs the same way as buildQuery, but each part goes through
     * encodeFormWithCharsetName. The charset name is therefore looked up again for every non-null
     * key and value, and a null name means UTF-8.
     */
    public static String buildQueryWithCharsetName(List<? extends StringPair> parameters, String charsetName) {
        AppMethodBeat.i(75104);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1458202152")) {
            String str = (String) ipChange.ipc$dispatch("1458202152", new Object[]{parameters, charsetName});
            AppMethodBeat.o(75104);
            return str;
        }
        StringBuilder sb = new StringBuilder();
        for (StringPair item : parameters) {
            String encodeFormWithCharsetName = encodeFormWithCharsetName(item.getKey(), charsetName);
            String encodedValue = encodeFormWithCharsetName(item.getValue(), charsetName);
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(encodeFormWithCharsetName);
            if (encodedValue != null) {
                sb.append("=");
                sb.append(encodedValue);
            }
        }
        String result = sb.toString();
        AppMethodBeat.o(75104);
        return result;
    }

    /**
     * A null query gives Collections.emptyList(), which cannot be modified, while any other query
     * gives a new ArrayList. Callers that add to the result must handle both cases.
     */
    public static List<StringPair> parseQuery(String query) {
        AppMethodBeat.i(75099);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "596965306")) {
            List<StringPair> list = (List) ipChange.ipc$dispatch("596965306", new Object[]{query});
            AppMethodBeat.o(75099);
            return list;
        } else if (query == null) {
            List<StringPair> emptyList = Collections.emptyList();
            AppMethodBeat.o(75099);
            return emptyList;
        } else {
            QueryParser queryParser = QueryParser.instance;
            // The whole query is copied into a buffer, and range starts out covering all of it,
            // from 0 to its size, for parseInto to consume.
            CharArrayBuffer charArrayBuffer = new CharArrayBuffer(query.length());
            charArrayBuffer.appendString(query);
            Range range = new Range(0, charArrayBuffer.size());
            List<StringPair> newArrayList = new ArrayList<>();
            // The loop ends only once range is empty, so each parseInto call must advance it.
            // Pairs with an empty key are dropped, and both key and value go through Uri.decode.
            while (!range.isEmpty()) {
                StringPair parseInto = queryParser.parseInto(charArrayBuffer, range, QUERY_SEPARATOR);
                if (parseInto.getKey().length() > 0) {
                    newArrayList.add(new StringPair(Uri.decode(parseInto.getKey()), Uri.decode(parseInto.getValue())));
                }
            }
            AppMethodBeat.o(75099);
            return newArrayList;
        }
    }

    public static String encode(String s, Charset charset, BitSet allow, boolean encodeSpaceAsPlus) {
        AppMethodBeat.i(75114);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1036330063")) {
            String str = (String) ipChange.ipc$dispatch("1036330063", new Object[]{s, charset, allow, Boolean.valueOf(encodeSpaceAsPlus)});
            AppMethodBeat.o(75114);
            return str;
        } else if (s == null) {
            AppMethodBeat.o(75114);
            return null;
        } else {
            StringBuilder builder = new StringBuilder();
            // Encoding works on bytes, not chars, so a non-ASCII character becomes several
            // escapes. For example, 'é' in UTF-8 is the bytes C3 A9 and becomes "%C3%A9".
            ByteBuffer bb = charset.encode(s);
            while (bb.hasRemaining()) {
                // The & 255 turns the signed byte into 0 to 255 so it can index allow. Without it,
                // 0xC3 would read as -61 and BitSet.get would throw.
                int b = bb.get() & 255;
                if (allow.get(b)) {
                    builder.append((char) b);
                } else if (encodeSpaceAsPlus && b == 32) {
                    builder.append('+');
                } else {
                    // Each half of the byte maps to a hex digit through Character.forDigit and is
                    // uppercased. For example, byte 63 gives (63>>4)&15 = 3 and 63&15 = 15, so the
                    // output is "%3F".
                    builder.append("%");
                    char hex1 = Character.toUpperCase(Character.forDigit((b >> 4) & 15, 16));
                    char hex2 = Character.toUpperCase(Character.forDigit(b & 15, 16));
                    builder.append(hex1);
                    builder.append(hex2);
                }
            }
            String result = builder.toString();
            AppMethodBeat.o(75114);
            return result;
        }
    }
}
