package unnamed;

/**
 * The answer to a page's geolocation permission prompt.
 */
public interface GeolocationCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
