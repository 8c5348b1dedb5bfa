/*
 * Handler that takes an Intent stored under the "intent" key of a Message's data Bundle and passes
 * it to the wrapped service's onStartCommand. This runs on the thread of the Looper this Handler
 * was created on; messages with no such Intent are dropped.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.aliyun.ams.emas.push.AgooMessageIntentService;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ServiceIntentHandler extends Handler {
    public final AgooMessageIntentService service;

    public ServiceIntentHandler(AgooMessageIntentService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        AppMethodBeat.i(6251);
        if (msg != null) {
            Intent intent = msg.getData().getParcelable("intent");
            if (intent != null) {
                // Flags and startId are both passed as 0.
                service.onStartCommand(intent, 0, 0);
            }
        }
        AppMethodBeat.o(6251);
    }
}
