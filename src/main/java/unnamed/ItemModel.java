package unnamed;

/**
 * One loaded item: its id and title.
 */
public class ItemModel {
    public String id;
    public String title;
}
