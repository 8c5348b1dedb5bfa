/*
 * Reports page statistics through StatsFacade by keeping one token object per page name in
 * mSpmMap. pageAppear or pageAppearSync creates the token and reports it, addPageProperties and
 * addPagePropertiesSync report extra properties against it, and pageDisappear or pageDisappearSync
 * removes and reports it. So a page must appear before its properties or disappearance have any
 * effect, and a second appear is ignored until the page disappears. Hit calls do not touch the
 * map. They only turn their JSON string into a property map and return what StatsFacade gives
 * back.
 */
package com.talvovo.ajx3.modules.ut;

import android.text.TextUtils;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatsFacade;
import unnamed.StringUtils2;

/**
 * ut的模块
 *
 */
@AjxModule(ModuleUT.MODULE_NAME)
public class ModuleUT extends AbstractModuleUt {


    public static final String MODULE_NAME = "ajx.ut";

    // 页面名称 -> 页面打点对象
    private final Map<String, Object> mSpmMap;


    public ModuleUT(IAjxContext context) {
        super(context);
        mSpmMap = new HashMap<String, Object>();
    }

    /**
     * 把 JSON 字符串解析为属性表,为空或解析失败时返回 null
     */
    private Map<String, String> parseProperty(String pageName, String json) {
        // An empty or null string returns null without building a JSONObject.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Map<String, String> result;
        try {
            // Delegates to the JSONObject overload, so malformed JSON and bad values both end in
            // null.
            result = parseProperty(pageName, new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * 把 JSON 对象的每个键值转为字符串属性表,解析失败时返回 null
     */
    private Map<String, String> parseProperty(String pageName, JSONObject properties) {
        if (properties == null) return null;
        Map<String, String> result = null;
        try {
            result = new HashMap<String, String>();
            Iterator<String> iterator = properties.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // If any one value makes getString throw, the whole map becomes null instead of
                // just that key being skipped.
                String value = properties.getString(key);
                result.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @AjxMethod("addPageProperties")
    @Override
    public void addPageProperties(String pageName, JSONObject properties) {
        if (TextUtils.isEmpty(pageName) || properties == null) {
            return;
        }
        // Properties for a page that has not appeared, or has already disappeared, are dropped
        // because no token exists.
        Object obj = this.mSpmMap.get(pageName);
        if (obj == null) return;
        // The map passed here can be null if parsing failed.
        StatsFacade.reportMap(obj, parseProperty(pageName, properties));

    }

    @Override
    public void addPagePropertiesSync(String pageName, JSONObject properties) {
        if (TextUtils.isEmpty(pageName) || properties == null) {
            return;
        }
        Object obj = this.mSpmMap.get(pageName);
        if (obj == null) return;
        StatsFacade.reportMap(obj, parseProperty(pageName, properties));
    }

    /**
     * hit 控件打点
     */
    @Override
    @AjxMethod("controlHit")
    public int controlHit(String pageName, String json) {
        // Returns StatsFacade's result unchanged, and it needs no earlier pageAppear.
        return StatsFacade.reportClick(pageName, parseProperty(pageName, json));
    }

    @Override
    @AjxMethod("customHit")
    public int customHit(String pageName, String json) {
        return StatsFacade.reportExpose(pageName, parseProperty(pageName, json));
    }

    /**
     * 页面出现
     *
     * @param pageName 页面名称
     */
    @Override
    @AjxMethod("pageAppear")
    public void pageAppear(String pageName, String json) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        // Keeps the first token for a page, so a repeated appear does not report again until
        // pageDisappear removes the entry.
        if (mSpmMap.containsKey(pageName)) {
            return;
        }
        // The new Object is only an identity token that links later calls to this appearance.
        Object obj = new Object();
        // With a non-empty json the parsed map is reported too, and invalid JSON makes that map
        // null.
        if (!StringUtils2.isNullOrEmpty(json)){
            StatsFacade.reportWithParams(pageName, obj,
                    parseProperty(pageName, json));
        }else {
            StatsFacade.reportWithObject(pageName, obj);
        }
        // Stored after reporting, so addPageProperties and pageDisappear can find the token.
        mSpmMap.put(pageName, obj);
    }

    @Override
    public void pageAppearSync(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        if (mSpmMap.containsKey(pageName)) {
            return;
        }
        Object obj = new Object();
        StatsFacade.reportWithObject(pageName, obj);

        mSpmMap.put(pageName, obj);
    }

    /**
     * 页面消失
     */
    @Override
    @AjxMethod("pageDisappear")
    public void pageDisappear(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        // remove both fetches and clears the token, so a second disappear finds null and reports
        // nothing.
        Object obj = this.mSpmMap.remove(pageName);
        if (obj == null) return;
        StatsFacade.reportObject(obj);
    }

    @Override
    public void pageDisappearSync(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        Object obj = this.mSpmMap.remove(pageName);
        if (obj == null) return;
        StatsFacade.reportObject(obj);
    }
}
