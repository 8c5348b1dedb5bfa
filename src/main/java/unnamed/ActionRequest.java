package unnamed;

/**
 * One way point of a route drawn on the map: its position as text, its icon and the id of the
 * AJX context that loads the icon.
 */
public class ActionRequest {
    public String longitude;
    public String latitude;
    public String icon;
    public long contextId;

    public ActionRequest(String longitude, String latitude, String icon, long contextId) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.icon = icon;
        this.contextId = contextId;
    }
}
