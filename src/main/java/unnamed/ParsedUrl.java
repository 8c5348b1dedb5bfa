package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * A url split into its base and query, to which params can be appended.
 */
public class ParsedUrl {
    public final String base;
    public final List<String[]> query = new ArrayList<>();
    public final String fragment;

    public ParsedUrl(String url) {
        String rest = url == null ? "" : url;
        int hash = rest.indexOf('#');
        fragment = hash < 0 ? null : rest.substring(hash + 1);
        if (hash >= 0) {
            rest = rest.substring(0, hash);
        }
        int mark = rest.indexOf('?');
        base = mark < 0 ? rest : rest.substring(0, mark);
        if (mark >= 0) {
            for (String pair : rest.substring(mark + 1).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                // kept as they came, already encoded
                query.add(new String[]{eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? null : pair.substring(eq + 1), null});
            }
        }
    }

    public void appendParam(String key, String value) {
        query.add(new String[]{key, value, "encode"});
    }

    /**
     * The url with the appended params encoded in the given charset.
     */
    public String toUrl(String charset) {
        StringBuilder sb = new StringBuilder(base);
        boolean first = true;
        for (String[] pair : query) {
            sb.append(first ? '?' : '&');
            first = false;
            sb.append(pair[2] == null ? pair[0] : encode(pair[0], charset));
            if (pair[1] != null) {
                sb.append('=').append(pair[2] == null ? pair[1] : encode(pair[1], charset));
            }
        }
        if (fragment != null) {
            sb.append('#').append(fragment);
        }
        return sb.toString();
    }

    private static String encode(String text, String charset) {
        try {
            return URLEncoder.encode(text == null ? "" : text, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
