package unnamed;

/**
 * Something drawn on the map that can be hidden and shown again, such as a point, a line or a
 * polygon overlay.
 */
public interface Overlay {
    void show();

    void hide();
}
