/*
 * JS bridge action that sets the current page's tab to the index given in the "value" parameter.
 */
package unnamed;

import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class SetTabIndexAction extends JsBridgeAction  {
    @Override
    public void execute(final JSONObject params, final JsCallRequest request) {
        JavaScriptMethods jsMethods = getMethods();
        if( jsMethods ==null ) return ;
        try {
            // A missing or non-numeric "value" yields -1 and is skipped, so an explicit -1 is
            // ignored too.
            int index = params.optInt("value", -1);
            if( index != -1 ) {
                PageHost pageContext = jsMethods.mPageContext;
                // Only AbstractBasePage pages can change tabs. Other page hosts ignore the request
                // without any callback.
                if (pageContext instanceof AbstractBasePage) {
                    ((AbstractBasePage) pageContext).setTabIndex(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
