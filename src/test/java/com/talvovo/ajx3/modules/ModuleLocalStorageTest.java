package com.talvovo.ajx3.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.utils.MapSharePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModuleLocalStorageTest {

    private IAjxContext page;

    @Before
    public void setUp() {
        Ajx.getInstance().registerModule(ModuleLocalStorage.class);
        page = Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://test/page.js");
    }

    @Test
    public void pageStoresAndReadsItemsByName() {
        Ajx ajx = Ajx.getInstance();
        assertEquals(Boolean.TRUE, ajx.invokeMethod(page, "ajx.localStorage", "setItemSync", "order", "id", 42d));
        assertEquals("42", ajx.invokeMethod(page, "ajx.localStorage", "getItemSync", "order", "id"));

        final List<Object> answers = new ArrayList<>();
        JsFunctionCallback callback = new JsFunctionCallback() {
            @Override
            public Object callback(Object... args) {
                answers.add(args[0]);
                return null;
            }
        };
        ajx.invokeMethod(page, "ajx.localStorage", "setItem", "order", "state", "waiting", callback);
        ajx.invokeMethod(page, "ajx.localStorage", "getItem", "order", "state", callback);
        assertEquals(true, answers.get(0));
        assertEquals("waiting", answers.get(1));

        assertEquals(Boolean.TRUE, ajx.invokeMethod(page, "ajx.localStorage", "removeItemSync", "order", "id"));
        assertNull(ajx.invokeMethod(page, "ajx.localStorage", "getItemSync", "order", "id"));
    }

    @Test
    public void cloudSwitchOffWritesThroughTheEngineStorage() {
        // androidNewSpEnable other than 1 hands the write to the engine's own module.
        new MapSharePreference(MapSharePreference.SharePreferenceName.APP_Cloud_Config).putIntValue("androidNewSpEnable", 0);
        Ajx ajx = Ajx.getInstance();
        assertEquals(Boolean.TRUE, ajx.invokeMethod(page, "ajx.localStorage", "setItemSync", "user", "name", "li"));
        assertEquals("li", ajx.invokeMethod(page, "ajx.localStorage", "getItemSync", "user", "name"));
        assertTrue(((org.json.JSONObject) ajx.invokeMethod(page, "ajx.localStorage", "getAllItemsSync", "user")).has("name"));
    }
}
