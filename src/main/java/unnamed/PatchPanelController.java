/*
 * Builds and shows a selection panel on the host page once a ValueStore result arrives through
 * onResult. Picking an item hands it to the model before dismissing, and cancelling only
 * dismisses. onResult must run first, since the listener, show and dismiss use panel and model.
 */
package unnamed;

public class PatchPanelController implements ParamCallback {

    public PageHost host;
    public PanelView panel;
    public PanelModel model;

    public PatchPanelController(PageHost hostPage) {
        this.host = hostPage;
    }

    /**
     * The selection goes to the model before dismiss removes the panel from the host.
     */
    public PanelView.PanelCallback listener = new PanelView.PanelCallback() {
        @Override
        public void onItemSelected(SheetItem sheet) {
            model.handleSelection(panel, sheet);
            dismiss();
        }
        @Override
        public void onCancel() {
            dismiss();
        }
    };

    // Param Callback
    @Override
    public void onResult(ValueStore result) {
        // Each result replaces the model and panel with new ones.
        this.model = new PanelModel(result);
        panel = new PanelView(host.getContext(), model.getTitle(), model.getItems(), listener);
        show();
    }

    /**
     * The layer is removed first and the model is told afterwards, mirroring the order in show.
     */
    public void dismiss() {
        host.removeLayer(panel);
        model.onDismiss();
    }

    public void show() {
        host.addLayer(panel);
        model.onShow();
    }
}
