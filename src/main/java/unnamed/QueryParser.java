package unnamed;

/**
 * Reads one "name=value" pair of a query and moves the range past it and its separator. Name and
 * value are trimmed; a pair without '=' has a null value.
 */
public class QueryParser {
    public static final QueryParser instance = new QueryParser();

    public static boolean isSeparator(char ch, char[] separators) {
        if (separators != null) {
            for (char separator : separators) {
                if (ch == separator) {
                    return true;
                }
            }
        }
        return false;
    }

    public StringPair parseInto(CharArrayBuffer buffer, Range range, char[] separators) {
        int pos = range.getPos();
        int upper = range.getUpper();
        int nameStart = pos;
        boolean hasValue = false;
        while (pos < upper) {
            char ch = buffer.charAt(pos);
            if (ch == '=') {
                hasValue = true;
                break;
            }
            if (isSeparator(ch, separators)) {
                break;
            }
            pos++;
        }
        String name = buffer.substringTrimmed(nameStart, pos);
        if (!hasValue) {
            if (pos < upper) {
                pos++;
            }
            range.updatePos(pos);
            return new StringPair(name, null);
        }
        pos++;
        int valueStart = pos;
        while (pos < upper && !isSeparator(buffer.charAt(pos), separators)) {
            pos++;
        }
        String value = buffer.substringTrimmed(valueStart, pos);
        if (pos < upper) {
            pos++;
        }
        range.updatePos(pos);
        return new StringPair(name, value);
    }
}
