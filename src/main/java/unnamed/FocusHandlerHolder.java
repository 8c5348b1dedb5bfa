/*
 * Forwards one camera autofocus result to an Android Handler. bind() stores the handler and
 * message code; onAutoFocus then posts a message whose obj is the boxed success flag, delayed by
 * 1500 ms, and clears the handler.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class FocusHandlerHolder implements Camera.AutoFocusCallback {
    private static transient IpChange $ipChange;
    public Handler handler;
    public int what;
    
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    	AppMethodBeat.i(81572);
		IpChange ipChange = $ipChange;
		// If the runtime reports support for this key, the arguments go to ipc$dispatch instead
		// and the body below is skipped.
		if(AndroidInstantRuntime.support(ipChange, "-1097119900")) {
			ipChange.ipc$dispatch("-1097119900", new Object[]{this, success, camera});
			AppMethodBeat.o(81572);
		} else {
	    	if(this.handler != null) {
	    		Message msg = this.handler.obtainMessage(what, success);
	    		this.handler.sendMessageDelayed(msg, 1500L);
	    		// Clearing makes each bind() good for one post; later results are dropped.
	    		this.handler = null;
	    	}
	    	AppMethodBeat.o(81572);
		}
    }

    public void bind(Handler handler, int what) {
        AppMethodBeat.i(81571);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "978407934")) {
            ipChange.ipc$dispatch("978407934", new Object[]{this, handler, Integer.valueOf(what)});
            AppMethodBeat.o(81571);
            return;
        }
        this.handler = handler;
        this.what = what;
        AppMethodBeat.o(81571);
    }
}
