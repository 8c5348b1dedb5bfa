package unnamed;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.talvovo.pages.webivew.H5WebStorageDao;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeStorageTest {
    @Test
    public void pageReadsTheItemsStoredUnderAStorageName() throws Exception {
        H5WebStorageManager.instance = null;
        H5WebStorageDao dao = H5WebStorageManager.getInstance(null).storageDao;
        ThreeStrings a = new ThreeStrings();
        a.first = "webdata"; a.second = "token"; a.third = "t1";
        ThreeStrings b = new ThreeStrings();
        b.first = "other"; b.second = "x"; b.third = "y";
        dao.insert(a);
        dao.insert(b);
        JsBridgeStorage storage = new JsBridgeStorage();
        assertEquals("t1", new JSONObject(storage.getAll("webdata")).getString("token"));
        JSONArray keys = new JSONArray(storage.getAllKeys("webdata"));
        assertEquals(1, keys.length());
        assertEquals("token", keys.getString(0));
        assertEquals("{}", storage.getAll("none"));
    }
}
