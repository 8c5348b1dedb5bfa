package unnamed;

import aldelor.com.mitezo.business.sctx.NaviDeclarePage;

/**
 * Presenter for NaviDeclarePage; all behaviour comes from BasePagePresenter.
 */
public class NaviDeclarePageWrapper extends BasePagePresenter<NaviDeclarePage> {
    public NaviDeclarePageWrapper(NaviDeclarePage container) {
        super(container);
    }
}
