package unnamed;

/**
 * Takes the commands that the page passes on to the navigation panel (NaviSession.sendPanelCommand).
 */
public interface NaviPanelController {
    void handleCommand(String command);
}
