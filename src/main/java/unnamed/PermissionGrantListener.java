package unnamed;

/**
 * Told once every requested permission is granted.
 */
public interface PermissionGrantListener {
    void onPermissionsGranted();
}
