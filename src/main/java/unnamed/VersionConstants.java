/*
 * Holds build version name, code and number as public static mutable strings.
 */
package unnamed;

/**
 * 动态常量
 *
 */
public class VersionConstants {
    public static String versionName = "5.50.5.0129";
    public static String versionCode = "5550";
    public static String buildNumber = "050505";
}
