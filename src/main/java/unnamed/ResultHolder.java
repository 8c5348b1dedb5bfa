/*
 * Hands one result from a producer thread to a waiting consumer through this object's monitor. A
 * result code of -1 means nothing has arrived yet. setResult stores the pair and notifies;
 * awaitResult returns at once if a result is present, or otherwise waits until one arrives or its
 * timeout passes. A timeout or an interrupt returns code 1 with a null value.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Pair;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ResultHolder {
    public Pair<Integer, Object> result;
    public boolean waiting ;

    public ResultHolder() {
        AppMethodBeat.i(15617);
        // Code -1 marks no result yet, so setResult(-1, x) looks the same as no result to
        // awaitResult.
        this.result = new Pair(Integer.valueOf(-1), (Object)null);
        this.waiting = false;
        AppMethodBeat.o(15617);
    }

    public final void setResult(int code, Object obj) {
        AppMethodBeat.i(15619);
        synchronized(this) {
            this.result = new Pair(Integer.valueOf(code), obj);

            try {
                this.notify();
            } catch (Exception e) {
                ;
            }

            AppMethodBeat.o(15619);
        }
    }

    /**
     * While a caller sits in wait() the lock is released, so this can return true.
     */
    public final synchronized boolean isWaiting() {
        return this.waiting;
    }

    public final Pair<Integer, Object> awaitResult(long timeout) {
        AppMethodBeat.i(15623);
        long startTs = System.currentTimeMillis();
        SystemClock.currentThreadTimeMillis();
        synchronized(this) {
            if(this.result.first.intValue() != -1) {
                AppMethodBeat.o(15623);
                return this.result;
            } else {
                // A timeout of zero or less means no limit: period is 0, and wait(max(0,
                // negative)) becomes wait(0), blocking until notify. With timeout 500 and 200 ms
                // gone, the wait is max(100, 300) = 300 ms; with 5 ms left it still waits 100 ms,
                // so the return can come up to about 100 ms late.
                long period = timeout > 0L?100L:0L;

                this.waiting = true;

                while(true) {
                    if(System.currentTimeMillis() - startTs < timeout || timeout <= 0L) {
                        try {
                            this.wait(Math.max(period, timeout - (System.currentTimeMillis() - startTs)));
                            // A wakeup with no result loops back to recheck the deadline.
                            if(this.result.first.intValue() == -1) {
                                continue;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                            this.waiting = false;
                            AppMethodBeat.o(15623);
                            return new Pair(Integer.valueOf(1), null);
                        }

                        this.waiting = false;
                        Pair<Integer, Object> current = this.result;
                        AppMethodBeat.o(15623);
                        return current;
                    }

                    this.waiting = false;
                    // timed out without a result
                    Pair timedOut = new Pair(Integer.valueOf(1), null);
                    AppMethodBeat.o(15623);
                    return timedOut;
                }
            }
        }
    }
}
