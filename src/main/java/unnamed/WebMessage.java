package unnamed;

/**
 * A message posted between a page and the web core: its data text.
 */
public class WebMessage {
    public final String data;

    public WebMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
