package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.autonavi.amap.app.AMapAppGlobal;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {
    File image;

    @Before
    public void setUp() throws Exception {
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
        image = File.createTempFile("splash", ".png");
        image.deleteOnExit();
    }

    private AdData storedAd(int maxShows) throws Exception {
        long now = System.currentTimeMillis();
        JSONObject ad = new JSONObject().put("adId", "ad1").put("startTime", String.valueOf(now - 60000))
                .put("endTime", String.valueOf(now + 60000)).put("showTimes", maxShows)
                .put("ad", new JSONArray().put(new JSONObject().put("resUrl", "http://127.0.0.1/a.png")
                        .put("resMd5", "m1").put("link", "null")));
        AdCacheManager.setAdData(ad.toString());
        return AdCacheManager.parseAdInfo(AdCacheManager.getAdData());
    }

    /** A stored ad in its time window, under its show limit and with its image cached is shown. */
    @Test
    public void cachedAdInItsWindowIsValid() throws Exception {
        AdCacheManager.setFileCache(new JSONArray().put(new JSONObject().put("id", "m1")
                .put("file_path", image.getPath())).toString());
        AdData ad = storedAd(2);
        assertNull(ad.items.get(0).link);

        assertTrue(AdCacheManager.isAdValid(ad));
        assertEquals(image.getPath(), ad.items.get(0).localPath);

        AdCacheManager.saveShowTimes("ad1", 2);
        assertFalse(AdCacheManager.isAdValid(ad));
    }

    /** An ad whose image file is not cached (or is gone) is not shown. */
    @Test
    public void adWithoutItsFileIsInvalid() throws Exception {
        AdCacheManager.setFileCache(new JSONArray().put(new JSONObject().put("id", "m1")
                .put("file_path", image.getPath() + ".gone")).toString());
        assertFalse(AdCacheManager.isAdValid(storedAd(2)));
    }
}
