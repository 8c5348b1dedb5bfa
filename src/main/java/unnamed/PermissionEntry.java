package unnamed;

import java.util.List;

/**
 * A permission to request, the text that explains it, and the permissions requested with it.
 */
public class PermissionEntry {
    public final String permission;
    public final String explanation;
    public final String[] related;

    public PermissionEntry(String permission, String explanation, String... related) {
        this.permission = permission;
        this.explanation = explanation;
        this.related = related;
    }

    /**
     * The first entry for the permission, or null.
     */
    public static PermissionEntry find(List<PermissionEntry> entries, String permission) {
        if (entries == null || permission == null) {
            return null;
        }
        for (PermissionEntry entry : entries) {
            if (permission.equals(entry.permission)) {
                return entry;
            }
        }
        return null;
    }
}
