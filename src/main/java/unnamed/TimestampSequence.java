/*
 * Produces strictly increasing millisecond-based values from one class-wide counter and exposes
 * the instance's id and type fields through getters. Each method first offers the call to the
 * $ipChange handler and runs its own body only when support rejects the key. nextId locks on the
 * class, so every instance draws from the same lastTimestamp, and it returns the value without
 * storing it in id.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public abstract class TimestampSequence {
    private static transient IpChange $ipChange;
    public static volatile long lastTimestamp;
    public long id;
    public short type;

    public long getId() {
        if (!AndroidInstantRuntime.support($ipChange, "-166057753")) {
            return this.id;
        }
        return ((Long) $ipChange.ipc$dispatch("-166057753", new Object[]{this})).longValue();
    }

    public short getOwnerId() {
        if (!AndroidInstantRuntime.support($ipChange, "-983074234")) {
            // getOwnerId returns the type field.
            return this.type;
        }
        return ((Short) $ipChange.ipc$dispatch("-983074234", new Object[]{this})).shortValue();
    }

    public long nextId() {
        if (AndroidInstantRuntime.support($ipChange, "519604928")) {
            return ((Long) $ipChange.ipc$dispatch("519604928", new Object[]{this})).longValue();
        }
        // Locking on the class object rather than this serialises every instance, since
        // lastTimestamp is static.
        synchronized (TimestampSequence.class) {
            // Example: if the clock reads 1000 on two calls, the second returns 1001; if it then
            // reads 990, the result is 1002.
            long now = System.currentTimeMillis();
            if (now <= lastTimestamp) { //时钟回拨或同一毫秒
                now = lastTimestamp + 1; //保证该值比上一个值大,单调递增
            }
            // volatile makes the latest value visible to readers that do not take the lock.
            lastTimestamp = now;
            return now;
        }
    }
}
