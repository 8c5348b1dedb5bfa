/*
 * Maps each AdSingleSplashManager.SplashType ordinal to a fixed case number: IMAGE to 1, VIDEO to
 * 2, and any other constant to 0.
 */
package com.talvovo.ad;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class SplashTypeSwitchMap {
    public static final int[] $SwitchMap$com$talvovo$ad$AdSingleSplashManager$SplashType;

    static {
        AppMethodBeat.i(42365);
        int[] iArr = new int[AdSingleSplashManager.SplashType.values().length];
        $SwitchMap$com$talvovo$ad$AdSingleSplashManager$SplashType = iArr;
        // A constant missing at run time raises NoSuchFieldError, which is swallowed so its slot
        // stays 0.
        try {
            iArr[AdSingleSplashManager.SplashType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$talvovo$ad$AdSingleSplashManager$SplashType[AdSingleSplashManager.SplashType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        AppMethodBeat.o(42365);
    }
}
