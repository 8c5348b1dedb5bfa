/*
 * Binds an Ajx3Switch view to ajx attributes: "on" sets the checked state and "switch" turns the
 * JS change event on or off. checkedListener pushes a user toggle back into the attribute system
 * and then fires a "switch" JS event carrying the new value. The listener is detached while the
 * state is set from code, so only user changes reach JS. The listening flag records whether it
 * should be attached again afterwards.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.jni.ajx3.platform.ackor.Parcel;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.views.Ajx3Switch;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SwitchProperty extends BaseProperty<Ajx3Switch> {

    private static transient IpChange $ipChange;

    public CompoundButton.OnCheckedChangeListener checkedListener;

    /**
     * True while a non-null "switch" attribute is set; applyChecked reads it to decide whether to
     * attach checkedListener again.
     */
    public boolean listening;

    public SwitchProperty(@NonNull Ajx3Switch view, @NonNull IAjxContext ajxContext) {
        super(view, ajxContext);
        AppMethodBeat.i(64809);
        checkedListener = new CompoundButton.OnCheckedChangeListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppMethodBeat.i(83894);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1982372551")) {
                    change.ipc$dispatch("1982372551", new Object[]{this, buttonView, Boolean.valueOf(isChecked)});
                    AppMethodBeat.o(83894);
                    return;
                }
                // 同步数据修改到ajx属性系统中
                updateAttribute("on", Boolean.valueOf(isChecked), false, true, false, false);
                // 向JS派发switch事件
                long id = mAjxContext.getDomTree().getNodeId(mView);
                // The parcel holds the int 2, then the key "on", then the value as "true" or
                // "false".
                Parcel args = new Parcel();
                args.writeInt(2);
                args.writeString("on");
                args.writeString(String.valueOf(isChecked));
                mAjxContext.invokeJsEvent("switch", id, args, null);
                AppMethodBeat.o(83894);
            }
        };
        AppMethodBeat.o(64809);
    }

    /**
     * 优化checked操作，减少不必要的操作
     */
    public final void applyChecked(Object checked) {
        AppMethodBeat.i(64832);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "551650482")) {
            change.ipc$dispatch("551650482", new Object[]{this, checked});
            AppMethodBeat.o(64832);
            return;
        }
        // The listener is removed first so that a checked state set from ajx does not echo back to
        // JS as a switch event.
        mView.setOnCheckedChangeListener(null);

        // A Boolean is used as is. A String becomes true only for "true" in any case. Null or any
        // other type keeps the current state.
        boolean c = mView.isChecked();
        if (checked instanceof Boolean)
            c = (Boolean) checked;
        else if (checked instanceof String)
            c = Boolean.valueOf((String) checked);

        if (mView.isChecked() != c)
            mView.setChecked(c);

        // The listener is attached again only while listening is true, so a switch turned off with
        // a null "switch" value stays silent.
        if (listening)
            mView.setOnCheckedChangeListener(checkedListener);
        AppMethodBeat.o(64832);
    }

    @Override
    public void updateAttribute(String key, Object value) {
        AppMethodBeat.i(64816);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1813935624")) {
            change.ipc$dispatch("-1813935624", new Object[]{this, key, value});
            AppMethodBeat.o(64816);
            return;
        }
        switch (key) {
            case "switch":
                // A null value detaches the listener and clears listening; any non-null value,
                // whatever it holds, enables it.
                if (value != null) {
                    mView.setOnCheckedChangeListener(checkedListener);
                    listening = true;
                } else {
                    mView.setOnCheckedChangeListener(null);
                    listening = false;
                }
                break;
            case "on":
                applyChecked(value);
                break;
            // Keys other than "switch" and "on" go to BaseProperty.
            default:
                super.updateAttribute(key, value);
        }
        AppMethodBeat.o(64816);
    }
}
