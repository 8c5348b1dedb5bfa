package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.utils.MapSharePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The plugin service the app looks up (ServiceLocator2, through ClassMapper) is the login
 * service: its alias is the token of the stored login, and attaching opens the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginServiceTest {
    private PluginService service;

    @Before
    public void setUp() {
        // Other tests may have put a plugin service of their own.
        ServiceLocator2.getInstance().instances.remove(PluginService.class);
        service = ServiceLocator2.getInstance().getService(PluginService.class);
    }

    @Test
    public void theAliasIsTheTokenOfTheStoredLogin() {
        assertTrue(service instanceof AccountLoginService);
        assertEquals("", service.getAlias());
        MapSharePreference preference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        preference.putStringValue("login_token_key", "{\"token\":\"t1\",\"uid\":\"u1\"}");
        assertEquals("t1", service.getAlias());
        preference.putStringValue("login_token_key", "t1");
        assertEquals("", service.getAlias());
        // The WeChat calls (pay, share) reach the open SDK through the service's state.
        assertNotNull(service.getState().getWxApi());
    }

    @Test
    public void attachingOpensTheLoginPageWithTheListenerInPlace() {
        final List<Object[]> started = new ArrayList<>();
        PageHost host = (PageHost) Proxy.newProxyInstance(PageHost.class.getClassLoader(), new Class[]{PageHost.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("startPage")) {
                        started.add(args);
                    }
                    return null;
                });
        StateListener listener = new StateListener() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onStateChanged(boolean enabled) {
            }
        };
        service.attach(host, listener);
        assertEquals(1, started.size());
        assertEquals(Ajx3Page.class, started.get(0)[0]);
        assertEquals(PagePaths.loginPage, ((ValueStore) started.get(0)[1]).get("url"));
        assertTrue(LoginListenerManager.getInstance().listeners.contains(listener));

        StateListener withoutHost = new StateListener() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onStateChanged(boolean enabled) {
            }
        };
        service.attach(null, withoutHost);
        assertFalse(LoginListenerManager.getInstance().listeners.contains(withoutHost));
    }
}
