/*
 * Hands out bridge objects by their requested class, looking up the implementing class through a
 * ServiceClassResolver taken from ServiceLocator and creating it by reflection. getInstance
 * returns one shared locator held in InstanceHolder, and getService checks the instances map
 * first. Only requested types that extend ISingletonService are cached there; any other request
 * creates a new object each time.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.ISingletonService;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

/**
 * 服务定位.
 *
 */
public class ServiceLocator2 {
    private static transient IpChange $ipChange;
    /**
     * Keyed by the requested class, not the implementation class, and filled only by getService
     * for ISingletonService types.
     */
    public HashMap<Class<? extends BaseBridge>, Object> instances;

    /**
     * 单例
     */
    public static class InstanceHolder {
        /**
         * 单例的实例
         */
        public static ServiceLocator2 instance;

        static {
            AppMethodBeat.i(66234);
            // Created when InstanceHolder is first initialized, which the JVM does once under its
            // class-initialization lock, so getInstance needs no synchronization.
            instance = new ServiceLocator2();
            AppMethodBeat.o(66234);
        }

        public static ServiceLocator2 getInstance() {
            return instance;
        }
    }

    public static ServiceLocator2 getInstance() {
        AppMethodBeat.i(79687);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1626018969")) {
            ServiceLocator2 serviceLocator2 = (ServiceLocator2) ipChange.ipc$dispatch("-1626018969", new Object[0]);
            AppMethodBeat.o(79687);
            return serviceLocator2;
        }
        ServiceLocator2 serviceLocator22 = InstanceHolder.getInstance();
        AppMethodBeat.o(79687);
        return serviceLocator22;
    }

    public ServiceLocator2() {
        AppMethodBeat.i(79684);
        this.instances = new HashMap<>();
        AppMethodBeat.o(79684);
    }

    /**
     * Returns null for a null class, when no implementation is found, or when reflective creation
     * throws InstantiationException or IllegalAccessException. newInstance needs an accessible
     * no-argument constructor on the implementation.
     */
    public <T extends BaseBridge> T getService(Class<T> cls) {
        AppMethodBeat.i(79697);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1014253372")) {
            T t = (T) ((BaseBridge) ipChange.ipc$dispatch("1014253372", new Object[]{this, cls}));
            AppMethodBeat.o(79697);
            return t;
        } else if (cls == null) {
            AppMethodBeat.o(79697);
            return null;
        } else if (this.instances.containsKey(cls)) {
            T t2 = (T) ((BaseBridge) this.instances.get(cls));
            AppMethodBeat.o(79697);
            return t2;
        } else {
            try {
                Class findImplementation = ServiceLocator.getService(ServiceClassResolver.class).findImplementation(cls);
                if (findImplementation != null) {
                    BaseBridge baseBridge = (BaseBridge) findImplementation.newInstance();
                    // The test uses the requested class cls, so caching depends on the requested
                    // type; later calls for that same cls return the stored object.
                    if (ISingletonService.class.isAssignableFrom(cls)) {
                        this.instances.put(cls, baseBridge);
                    }
                    T t3 = (T) baseBridge;
                    AppMethodBeat.o(79697);
                    return t3;
                }
                AppMethodBeat.o(79697);
                return null;
            } catch (InstantiationException e) {
                e.printStackTrace();
                AppMethodBeat.o(79697);
                return null;
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
                AppMethodBeat.o(79697);
                return null;
            }
        }
    }
}
