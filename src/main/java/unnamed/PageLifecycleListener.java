/*
 * Declares the lifecycle, input and result callbacks a page receives. It mirrors the activity
 * callbacks and adds page show, refresh and page-result hooks that carry a ValueStore, and
 * onBackPressed answers with an ON_BACK_TYPE rather than a boolean.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

public interface PageLifecycleListener<Page extends ConfigAwareView> {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    com.talvovo.common.Page.ON_BACK_TYPE onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onDestroy();

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onPageRefresh();

    void onPageResult(int requestCode, com.talvovo.common.Page.ResultType resultType, ValueStore pageResult);

    void onPageShow(ValueStore pageResult);

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void onWindowFocusChanged(boolean focused);
}
