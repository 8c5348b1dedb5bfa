package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.utils.graphics.CameraUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 读出选择/拍摄页返回的文件路径：选择页给出路径列表，录像界面只给出一个 Uri
 */
public class MultiSelector {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    public static List<String> getSelectedPaths(Intent data) {
        List<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (paths != null) {
            return paths;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        paths = new ArrayList<>();
        String path = CameraUtil.getImagePath(AMapAppGlobal.getApplication(), uri);
        if (path != null) {
            paths.add(path);
        }
        return paths;
    }
}
