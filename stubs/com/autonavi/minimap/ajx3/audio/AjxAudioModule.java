// Stand-in for the AJX engine's built-in "ajx.audio" module (com.autonavi.minimap.ajx3.audio.AjxAudioModule):
// registered under its name so the app's module white list and the host find it; the engine's own
// page-side functions of this module are not part of the stand-in.
package com.autonavi.minimap.ajx3.audio;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

@AjxModule("ajx.audio")
public class AjxAudioModule extends AbstractModule {
    public AjxAudioModule(IAjxContext context) {
        super(context);
    }
}
