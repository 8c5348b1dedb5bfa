/*
 * Applies two attributes of an Ajx3WaveView: "switch" starts or stops the wave and "waveColor"
 * sets its colour. updateAttribute sends those two names to setDrawing and setWaveColor and passes
 * every other name on to BaseProperty.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.map.views.Ajx3WaveView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigInteger;
import java.util.regex.Pattern;

public class WaveViewProperty extends BaseProperty<Ajx3WaveView> {
    private static transient IpChange $ipChange = null;
    private static final String PROPERTY_SWITCH = "switch";
    private static final String PROPERTY_WAVE_COLOR = "waveColor";
    /**
     * Matches #RRGGBB or #AARRGGBB; Color.parseColor accepts both forms.
     */
    public static Pattern HEX_COLOR_PATTERN = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$");

    public WaveViewProperty(Ajx3WaveView ajx3WaveView, IAjxContext iAjxContext) {
        super(ajx3WaveView, iAjxContext);
    }

    public final void setDrawing(Object obj) {
        AppMethodBeat.i(76691);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2034887050")) {
            ipChange.ipc$dispatch("-2034887050", new Object[]{this, obj});
            AppMethodBeat.o(76691);
            return;
        }
        // Starts from the view's current state, so a value that is neither Boolean nor String,
        // null included, calls start or stop again for the state it already has.
        boolean isDrawing = this.mView.isDrawing();
        if (obj instanceof Boolean) {
            isDrawing = ((Boolean) obj).booleanValue();
        } else if (obj instanceof String) {
            // Only a case-insensitive "true" means start; any other text, such as "1", means stop.
            isDrawing = Boolean.valueOf((String) obj).booleanValue();
        }
        if (isDrawing) {
            this.mView.start();
        } else {
            this.mView.stop();
        }
        AppMethodBeat.o(76691);
    }

    public final void setWaveColor(Object obj) {
        AppMethodBeat.i(76688);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-524176644")) {
            ipChange.ipc$dispatch("-524176644", new Object[]{this, obj});
            AppMethodBeat.o(76688);
            return;
        }
        // Values that are not strings are ignored.
        if (obj instanceof String) {
            String str = (String) obj;
            if (HEX_COLOR_PATTERN.matcher(str).matches()) {
                this.mView.setWaveColor(Color.parseColor(str));
            } else {
                // Text that fails the pattern is looked up in the colour config, and only results
                // containing "0x" are applied.
                String saasColorConfig = Ajx.getInstance().getSaasColorConfig(str);
                if (!TextUtils.isEmpty(saasColorConfig) && saasColorConfig.indexOf("0x") >= 0) {
                    // Drops the first two characters and parses the rest as hex, with intValue
                    // keeping the low 32 bits: "0xFF00FF00" gives 4278255360, which becomes
                    // -16711936, an opaque green ARGB int.
                    this.mView.setWaveColor(new BigInteger(saasColorConfig.substring(2, saasColorConfig.length()), 16).intValue());
                }
            }
        }
        AppMethodBeat.o(76688);
    }

    @Override // com.autonavi.minimap.ajx3.widget.property.BaseProperty
    public void updateAttribute(String str, Object obj) {
        AppMethodBeat.i(76685);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "783443796")) {
            ipChange.ipc$dispatch("783443796", new Object[]{this, str, obj});
            AppMethodBeat.o(76685);
            return;
        }
        // The hash is discarded, and the equals checks alone choose the route.
        str.hashCode();
        if (!str.equals(PROPERTY_SWITCH)) {
            if (!str.equals(PROPERTY_WAVE_COLOR)) {
                super.updateAttribute(str, obj);
                AppMethodBeat.o(76685);
                return;
            }
            setWaveColor(obj);
        } else {
            setDrawing(obj);
        }
        AppMethodBeat.o(76685);
    }
}
