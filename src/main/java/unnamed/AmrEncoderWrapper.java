/*
 * Wraps the AmrEncoder library behind the AudioEncoder interface, encoding one frame of 16-bit
 * samples at a time into a caller-supplied byte array. The constructor obtains a 160-sample
 * ByteBuffer2 that getBuffer hands out, and encode accepts only inputs holding exactly that many
 * samples, in MR122 mode. init and release forward to AmrEncoder.init and AmrEncoder.exit. When
 * the runtime supports the IpChange hook for a method id, that method dispatches there instead of
 * running its own body.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import io.kvh.media.amr.AmrEncoder;

public class AmrEncoderWrapper implements AudioEncoder {
    private static transient IpChange $ipChange;
    /**
     * One frame of storage; getBuffer returns this same instance on every call.
     */
    public AudioEncoder.ByteBuffer2 buffer;

    public AmrEncoderWrapper() {
        AppMethodBeat.i(60028);
        buffer = AudioEncoder.ByteBuffer2.obtain(160);
        AppMethodBeat.o(60028);
    }

    @Override
    public int encode(AudioEncoder.ByteBuffer2 input, byte[] output) {
        // AppMethodBeat.i and AppMethodBeat.o bracket the body with the same id, and each return
        // path calls o before leaving.
        AppMethodBeat.i(60038);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-697927207")) {
            int intValue = (Integer) change.ipc$dispatch("-697927207", new Object[]{this, input, output});
            AppMethodBeat.o(60038);
            return intValue;
        } else {
            int size = input.size;
            // Only full 160-sample frames are encoded.
            if (size != 160) {
                AppMethodBeat.o(60038);
                // Any other size, such as a 100-sample partial frame, returns 0 and leaves output
                // untouched.
                return 0;
            } else {
                // Copies exactly size samples, so the encoder gets a 160-element array even if
                // input.samples is longer.
                short[] samples = new short[size];
                System.arraycopy(input.samples, 0, samples, 0, samples.length);
                // An empty output array yields 0; otherwise the count returned by
                // AmrEncoder.encode is passed back unchanged.
                int encoded = output.length > 0 && samples.length > 0 ? AmrEncoder.encode(AmrEncoder.Mode.MR122.ordinal(), samples, output) : 0;
                AppMethodBeat.o(60038);
                return encoded;
            }
        }
    }

    @Override
    public void release() {
        AppMethodBeat.i(60040);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-70679327")) {
            change.ipc$dispatch("-70679327", new Object[]{this});
        } else {
            AmrEncoder.exit();
        }
        AppMethodBeat.o(60040);
    }

    @Override
    public AudioEncoder.ByteBuffer2 getBuffer() {
        AppMethodBeat.i(60032);
        IpChange change = $ipChange;
        AudioEncoder.ByteBuffer2 result = AndroidInstantRuntime.support(change, "1398166711") ? (AudioEncoder.ByteBuffer2) change.ipc$dispatch("1398166711", new Object[]{this}) : this.buffer;
        AppMethodBeat.o(60032);
        return result;
    }

    @Override
    public void init() {
        AppMethodBeat.i(60029);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1266271494")) {
            change.ipc$dispatch("-1266271494", new Object[]{this});
        } else {
            AmrEncoder.init(0);
        }
        AppMethodBeat.o(60029);
    }
}
