package unnamed;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 选择/拍摄入口：of(activity) 得到 FilterBuilder，配置后 setRequestCode 打开
 */
public final class MatisseSelector {

    public static FilterBuilder of(Activity activity) {
        AppMethodBeat.i(30931);
        FilterBuilder builder = new FilterBuilder(activity);
        AppMethodBeat.o(30931);
        return builder;
    }
}
