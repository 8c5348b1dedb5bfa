/*
 * Keeps a per-classifier cache of AbstractMatcher instances and dispatches URIs to them by host.
 * getServices asks the BundleClassService found through ServiceLocator for a classifier's classes
 * and instantiates each one that is an AbstractMatcher. It caches the list only when it is
 * non-empty. dispatch uses the URI's host as the classifier and runs every matcher.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service Registry
 */
public final class ServiceRegistry {
    public Map<String, List<AbstractMatcher>> services = null;

    public static class Holder {
        public static ServiceRegistry INSTANCE = new ServiceRegistry();
    }

    /**
     * Get the singleton instance of this class.
     *
     * @return The singleton instance.
     */
    public static ServiceRegistry getInstance() {
        return Holder.INSTANCE;
    }

    public ServiceRegistry() {
        services = new HashMap<>();
    }

    public final List<AbstractMatcher> getServices(String classifier) {
        List<AbstractMatcher> matcherList = services.get(classifier);
        // A null result is never cached, so a classifier with no service, no classes or no usable
        // matcher is looked up again on every call.
        if (matcherList == null) {

            BundleClassService service = ServiceLocator.getService(BundleClassService.class);
            List<Class> classes;

            if (service == null) {
                return null;
            } else {
                classes = service.findClasses(classifier);

                if (classes == null) {
                    return null;
                }
            }

            matcherList = new ArrayList<>();

            for (Class clazz : classes) {
                if (AbstractMatcher.class.isAssignableFrom(clazz)) {
                    try {
                        // newInstance needs an accessible no-argument constructor; a class that
                        // fails is skipped without notice.
                        matcherList.add((AbstractMatcher) clazz.newInstance());
                    } catch (IllegalAccessException e) {
                    } catch (InstantiationException e) {
                    }
                }
            }

            if (matcherList.size() < 1) {
                return null;
            }

            // Cache matchers
            services.put(classifier, matcherList);
        }

        return matcherList;
    }

    /**
     * Dispatch the uri to matchers.
     *
     * @param uri    The uri to dispatch.
     * @return False if not matches any matchers.
     */
    public boolean dispatch(IntentUriHolder uri) {
        if (uri != null && uri.isValidUri()) {
            boolean matched = false;
            List<AbstractMatcher> matchers = getServices(uri.getHost());
            if (matchers != null) {
                for (AbstractMatcher matcher : matchers) {
                    long costTime = SystemClock.currentThreadTimeMillis();
                    // The |= keeps calling every matcher after one matches, and the result is true
                    // if any of them matched.
                    matched |= matcher.matches(uri);
                }
            } else {
                return false;
            }

            return matched;
        }

        return false;
    }
}
