/*
 * Exposes the package name as a mutable static field.
 */
package unnamed;

public final class PackageConfig {
  public static String packageName = "com.example.driver";
}
