/*
 * Declares the page-statistics operations that a module on an IAjxContext must provide: attaching
 * properties to a page, reporting control and custom hits that return an int, and marking a page
 * as appearing or disappearing, with a Sync variant for the property and page-appear/disappear
 * calls.
 */
package com.talvovo.ajx3.modules.ut;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;

import org.json.JSONObject;

/**
 * ut的模块
 *
 */
public abstract class AbstractModuleUt extends AbstractModule {
    public AbstractModuleUt(IAjxContext context) {
        super(context);
    }

    /**
     * properties holds extra key/value data attached to the page named by pageName.
     */
    public abstract void addPageProperties(String pageName, JSONObject properties);

    public abstract void addPagePropertiesSync(String pageName, JSONObject properties);

    /**
     * hit 控件打点
     */
    public abstract int controlHit(String pageName, String itemId);

    public abstract int customHit(String pageName, String itemId);

    /**
     * 页面出现
     *
     * @param pageName 页面名称
     */
    public abstract void pageAppear(String pageName, String pageId);

    /**
     * 页面出现,sync
     */
    public abstract void pageAppearSync(String pageName);

    /**
     * 页面消失
     */
    public abstract void pageDisappear(String pageName);

    /**
     * 页面消失,sync
     */
    public abstract void pageDisappearSync(String pageName);
}
