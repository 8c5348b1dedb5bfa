package com.amap.location.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.amap.location.collection.result.CollectionResult;
import com.amap.location.collection.upload.LocationUploader;
import com.amap.location.device.ContextHolder;
import com.amap.location.filter.LocationFilter;
import com.amap.location.handler.impl.LooperThreadManager;
import com.amap.location.handler.impl.LooperWrapper;
import com.amap.location.platform.PhonePlatformStatus;
import com.amap.location.storage.KeyValueStorerManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.wifi.AmapWifi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationCollectionTest {

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(context);
        AmapContext.setContext(context);
        AmapContext.setPlatformStatus(new PhonePlatformStatus());
        AmapContext.setHandlerThreadManager(new LooperThreadManager());
        AmapContext.setKeyValueStorerManager(new KeyValueStorerManager());
    }

    private static LocationFilter.FilterInput input(double lat, double lon, int cid) {
        AmapLocation location = new AmapLocation("gps", 0, 0);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5);
        location.setLocationUtcTime(System.currentTimeMillis());
        AmapCellGsm cell = new AmapCellGsm(true, true);
        cell.mcc = "460";
        cell.mnc = "0";
        cell.lac = 4096;
        cell.cid = cid;
        cell.signalStrength = -70;
        LocationFilter.FilterInput input = new LocationFilter.FilterInput();
        input.location = location;
        input.cellValid = true;
        input.cellType = 1;
        input.cellNetwork = "46000";
        input.cells = new ArrayList<AmapCell>(Collections.singletonList(cell));
        input.wifis = new ArrayList<AmapWifi>();
        input.timestamp = 123L;
        return input;
    }

    private static boolean contains(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    @Test
    public void collectedFingerprintGoesIntoTheUploadRecordAndStaysQueuedUntilAcknowledged() {
        CollectionResult fingerprint = LocationFilter.getInstance().filter(input(39.9, 116.4, 12345));
        assertNotNull(fingerprint);
        assertEquals(0, fingerprint.getType());
        assertTrue(fingerprint.getPayload().length > 0);

        LocationUploader uploader = new LocationUploader(new LooperWrapper(Looper.getMainLooper()), new LocationConfig());
        uploader.start();
        uploader.upload(fingerprint);

        CollectionResult batch = uploader.getCollectionResult();
        assertNotNull(batch);
        assertEquals(LocationUploader.TYPE_BATCH, batch.getType());
        // The record carries the fingerprint as its item.
        assertTrue(contains(batch.toBytes(), fingerprint.getName().getBytes(StandardCharsets.UTF_8)));

        // A failed upload puts the record back; a successful one removes it.
        uploader.upload(false, batch);
        CollectionResult retry = uploader.getCollectionResult();
        assertNotNull(retry);
        uploader.upload(true, retry);
        assertNull(uploader.getCollectionResult());
    }

    @Test
    public void nextLocationIsCollectedOnlyAfterMovingAndWithNewServingCells() {
        LocationFilter filter = LocationFilter.getInstance();
        assertNotNull(filter.filter(input(30.0, 120.0, 200)));
        // A few meters away: not far enough to collect again.
        assertNull(filter.filter(input(30.00001, 120.0, 201)));
        // Far enough, but the serving cell is the one already reported.
        assertNull(filter.filter(input(30.01, 120.0, 200)));
        assertNotNull(filter.filter(input(30.02, 120.0, 202)));
    }

    @Test
    public void cloudSceneDistancesBecomeTheHotGridThresholds() {
        // "scene_dist" as the cloud sends it, one distance a scene
        LocationConfig.HotGridConfig.setThresholds("50;60;80;120".split(";"));
        int[] thresholds = LocationConfig.HotGridConfig.getThresholds();
        assertEquals(50, thresholds[0]);
        assertEquals(120, thresholds[3]);
    }
}
