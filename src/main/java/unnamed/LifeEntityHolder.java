/*
 * Abstract JsBridgeAction subclass exposing one LifeEntity through a public static field shared by
 * all subclasses.
 */
package unnamed;

import aldelor.com.mitezo.jsaction.action.LifeEntity;

public abstract class LifeEntityHolder extends JsBridgeAction {
    public static LifeEntity lifeEntity;
}
