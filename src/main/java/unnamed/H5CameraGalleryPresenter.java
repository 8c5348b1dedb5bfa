/*
 * Forwards page refresh, activity results and key presses to the camera and gallery page, so the
 * page holds all of that logic.
 */
package unnamed;

import android.content.Intent;
import android.view.KeyEvent;

import com.talvovo.pages.photograph.H5LaunchCameraAndGalleryPage;

/**
 * 拍照，本地选择
 */
public class H5CameraGalleryPresenter extends BasePagePresenter<H5LaunchCameraAndGalleryPage> {


    public H5CameraGalleryPresenter(H5LaunchCameraAndGalleryPage page) {
        super(page);
    }

    @Override
    public void onPageRefresh() {
        page.setupContentView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        page.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns the page's own answer, so the page decides whether the back key is consumed.
        return page.handleBackKey(keyCode, event);
    }

}
