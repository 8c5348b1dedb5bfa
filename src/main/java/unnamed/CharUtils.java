/*
 * Tells whether a char is one of four ASCII whitespace characters: space, tab, carriage return or
 * line feed.
 */
package unnamed;

/**
 * 字符工具
 */
public final class CharUtils {

    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n';
    }

}
