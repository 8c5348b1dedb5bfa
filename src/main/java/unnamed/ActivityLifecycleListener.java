package unnamed;

/**
 * Activity/fragment状态管理
 */
public interface ActivityLifecycleListener {

    /**
     * Activity的stop()方法
     */
    void onActivityStop();

    /**
     * Activity的destroy()方法
     */
    void onActivityDestroy();

    /**
     * Activity的pause()方法
     */
    void onActivityPause();

    /**
     * Activity的resume()方法
     */
    void onActivityResume();

}
