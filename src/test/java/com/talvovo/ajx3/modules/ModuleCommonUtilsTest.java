package com.talvovo.ajx3.modules;

import static org.junit.Assert.assertEquals;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModuleCommonUtilsTest {

    @Test
    public void aPageDecodesWhatItEncoded() {
        Ajx.getInstance().registerModule(ModuleCommonUtils.class);
        IAjxContext page = Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://test/utils.js");

        Object encoded = Ajx.getInstance().invokeMethod(page, "utils", "base64Encode", "order 42");
        assertEquals("b3JkZXIgNDI=", encoded);
        assertEquals("order 42", Ajx.getInstance().invokeMethod(page, "utils", "base64Decode", encoded));
    }
}
