package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;

import com.autonavi.gdtaojin.camera.FocusUI;
import com.talvovo.camera.CameraControllerSubManager;

import java.util.List;

/**
 * 点击对焦：对焦前把点到的位置设为相机的对焦和测光区域（相机支持时），其余同 SimpleFocusStrategy
 */
public class CameraFocusStrategy extends SimpleFocusStrategy {
    public final Context context;

    public CameraFocusStrategy(Context context, FocusParams controller, FocusUI focusUi,
                               CameraControllerSubManager cameraSubManager, Handler handler) {
        super(controller, focusUi, cameraSubManager, handler);
        this.context = context;
    }

    @Override
    public void startFocus(float x, float y) {
        if (!focusing) {
            applyFocusArea(x, y);
        }
        super.startFocus(x, y);
    }

    public void applyFocusArea(float x, float y) {
        Camera.Parameters parameters = controller.getParameters();
        List<Camera.Area> areas = cameraSubManager.getFocusAreas(x, y);
        if (parameters == null || areas == null) {
            return;
        }
        if (parameters.getMaxNumFocusAreas() > 0) {
            parameters.setFocusAreas(areas);
        }
        if (parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(areas);
        }
        controller.setParameters(parameters);
    }
}
