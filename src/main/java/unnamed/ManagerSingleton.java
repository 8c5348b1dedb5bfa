/*
 * A lazily created, process-wide holder for a DefaultNaviPage delegate; getInstance builds it once
 * under a class lock, and onStateChanged ignores the state it is given.
 */
package unnamed;

public class ManagerSingleton {

    public DefaultNaviPage delegate;

    public static ManagerSingleton instance;

    // 返回 ManagerSingleton 的单例实例
    public static ManagerSingleton getInstance() {
        // The first null check skips the lock once the instance exists; the second check inside
        // the lock stops two threads that both saw null from each creating an instance.
        if (ManagerSingleton.instance == null) {
            synchronized (ManagerSingleton.class) {
                if (ManagerSingleton.instance == null) {
                    ManagerSingleton.instance = new ManagerSingleton();
                }

            }
        }

        return ManagerSingleton.instance;
    }

    public void onStateChanged(int guideState) {

    }
}
