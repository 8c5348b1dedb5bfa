/*
 * Reads an Android system property by name and returns defaultValue when the property is unset or
 * the reflective lookup fails.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    private static transient IpChange $ipChange;

    public static String getSystemProperty(Context context, String property, String defaultValue) throws IllegalArgumentException {
        AppMethodBeat.i(66187);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1220277494")) {
            String str = (String) ipChange.ipc$dispatch("1220277494", new Object[]{context, property, defaultValue});
            AppMethodBeat.o(66187);
            return str;
        }
        try {
            // SystemProperties is hidden from the SDK, so it is reached through reflection
            Class<?> systemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method getMethod = systemProperties.getMethod("get", String.class, String.class);
            // get is static, so the Class object passed as the receiver is ignored; an unset
            // property returns defaultValue.
            defaultValue = (String) getMethod.invoke(systemProperties, property, defaultValue);
        } catch (IllegalArgumentException e) {
            AppMethodBeat.o(66187);
            throw e;
        } catch (Exception e) {
            // any other failure falls back to the default value
        }
        AppMethodBeat.o(66187);
        return defaultValue;
    }
}
