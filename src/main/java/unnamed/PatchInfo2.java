package unnamed;

/**
 * One hot patch as the patch service describes it (file name, url, md5, app version, patch
 * version, roll back flag), the JSON it came in, and where it was downloaded to and for which base
 * version it was applied once saved.
 */
public class PatchInfo2 {
    public final String fileName;
    public final String url;
    public final String md5;
    public final String version;
    public final int patchVersion;
    public final int isRollBack;
    public String json;
    public String downPatchPath;
    public String baseVersion;

    public PatchInfo2(String fileName, String url, String md5, String version, int patchVersion, int isRollBack) {
        this.fileName = fileName;
        this.url = url;
        this.md5 = md5;
        this.version = version;
        this.patchVersion = patchVersion;
        this.isRollBack = isRollBack;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getVersion() {
        return version;
    }

    public int getPatchVersion() {
        return patchVersion;
    }

    /**
     * 1 when the patches applied so far are to be purged before this one.
     */
    public int getIsRollBack() {
        return isRollBack;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setDownPatchPath(String downPatchPath) {
        this.downPatchPath = downPatchPath;
    }

    /**
     * The downloaded patch file.
     */
    public String getFilePath() {
        return downPatchPath;
    }

    public String getBaseVersion() {
        return baseVersion;
    }

    public void setBaseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
    }
}
