package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvovo.utils.MapSharePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigCenterManagerTest {

    @Test
    public void loadedCacheReachesModuleListenersAndIsKept() {
        // The cache's preferences are static and keep the application of the first test that
        // loaded the class; this test reads the current application's.
        ConfigCache.preferences = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        NetworkStatusControl.register();
        ConfigCenterManager manager = ConfigCenterManager.loadModuleKeys();

        // what CacheStorage hands over once it has read the config cache file
        manager.configStore.loadCallback.onLoaded(
                "{\"network_status_control\":{\"value\":\"{\\\"flag\\\":2}\"},\"other\":{\"value\":\"x\"}}");

        assertTrue(manager.configStore.loaded);
        assertEquals(2, NetworkStatusControl.getFlag());
        assertEquals("x", manager.getString("other"));

        // reading with isInit stores the value and remembers the module key
        assertEquals("x", manager.getValueOrUpdate("other", true));
        MapSharePreference preferences = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        assertEquals("x", preferences.getString("other", null));
        assertEquals("[\"other\"]", preferences.getString("module_key_sp", null));
    }
}
