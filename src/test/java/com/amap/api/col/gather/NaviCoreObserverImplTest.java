package com.amap.api.col.gather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviDriveListener;
import com.autonavi.ae.guide.SoundInfo;
import com.autonavi.ae.pos.LocInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NaviCoreObserverImplTest {

    @Test
    public void engineGuidanceReachesTheNaviListenersOnTheObserverThread() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> calls = new ArrayList<>();
        AMapNaviDriveListener listener = (AMapNaviDriveListener) Proxy.newProxyInstance(
                AMapNaviDriveListener.class.getClassLoader(), new Class[]{AMapNaviDriveListener.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object p, Method m, Object[] args) {
                        if (m.getDeclaringClass() == Object.class) {
                            return m.getName().equals("equals") ? (Object) (p == args[0])
                                    : m.getName().equals("hashCode") ? (Object) System.identityHashCode(p) : "listener";
                        }
                        calls.add(m.getName() + (args != null && args.length == 1 ? ":" + args[0] : ""));
                        return null;
                    }
                });
        AMapNavi.getInstance(context).addAMapNaviListener(listener);
        NaviCoreObserverImpl observer = new NaviCoreObserverImpl(context, new lp(context));
        try {
            SoundInfo sound = new SoundInfo();
            sound.text = "前方路口右转";
            observer.onPlayTTS(sound);
            LocInfo loc = new LocInfo();
            loc.lat = 39.9;
            loc.lon = 116.3;
            loc.speed = 40f;
            observer.onLocInfoUpdate(loc);
            observer.onUpdateViaPass(2);
            observer.onHideNaviLaneInfo();

            shadowOf(getLooper(observer)).idle();

            assertEquals("onGetNavigationText:前方路口右转", calls.get(0));
            assertEquals("onLocationChange", calls.get(1).split(":")[0]);
            assertEquals(39.9, observer.getLastLocation().getCoord().getLatitude(), 1e-9);
            assertEquals("onArrivedWayPoint:2", calls.get(2));
            assertEquals("hideLaneInfo", calls.get(3));
        } finally {
            observer.destroy();
            AMapNavi.getInstance(context).removeAMapNaviListener(listener);
        }
    }

    private static Looper getLooper(NaviCoreObserverImpl observer) throws Exception {
        java.lang.reflect.Field field = NaviCoreObserverImpl.class.getDeclaredField("handlerThread");
        field.setAccessible(true);
        return ((android.os.HandlerThread) field.get(observer)).getLooper();
    }
}
