/*
 * Turns public send and control calls into numbered messages that are handled on one work thread,
 * where MessageHandler passes them to a TunnelDispatcher. The constructor starts that thread. Once
 * its looper is ready, the callback creates the state, handler and dispatcher under lock,
 * registers the phone status listener and replays any messages that post2 queued before the
 * handler existed. A phone status change with action 4 posts message 11, which makes the
 * dispatcher flush. pause sets a flag that makes the send methods drop their input until resume
 * clears it.
 */
package com.amap.location.tunnel;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.uptunnel.TunnelConfig;
import com.amap.location.uptunnel.command.TunnelCommand;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class UpTunnel2 {
    private TunnelDispatcher dispatcher;
    /**
     * Monitor that orders post2's queueing against the work thread's setup and its replay of
     * pendingMessages.
     */
    private final Object lock;
    /**
     * Null until the work thread's looper is ready; post2 takes that null as the signal to queue
     * messages instead of sending them.
     */
    private AmapHandler handler;
    private AmapLooper looper;
    /**
     * Messages posted before the handler existed, kept in call order; the looper callback drains
     * and clears the list once.
     */
    private ArrayList<Message2> pendingMessages;
    private PhoneStatListener statListener;
    /**
     * Set by pause and cleared by resume. While it is true, every send method and sendCommand
     * returns without posting, but pause and resume still post their own messages.
     */
    private boolean stopped;
    private TunnelState state;
    private AmapHandlerThread workThread;

    public UpTunnel2(TunnelConfig config) {
        AppMethodBeat.i(75606);
        // An empty byte array serves only as the monitor object for lock.
        this.lock = new byte[0];
        this.pendingMessages = new ArrayList<>();
        this.stopped = false;
        this.statListener = new PhoneStatListener() {
            @Override // com.amap.location.support.signal.status.PhoneStatListener
            public void onChange(long onstat, JSONObject jSONObject) {
                AppMethodBeat.i(75593);
                // Reacts only to status action 4, the value getAction reports, and ignores other
                // actions. A match posts message 11, so the flush runs on the work thread.
                if (onstat != getAction()) {
                    AppMethodBeat.o(75593);
                    return;
                }
                UpTunnel2.getHandler(UpTunnel2.this).sendMessage(11);
                AppMethodBeat.o(75593);
            }

            @Override // com.amap.location.support.signal.status.PhoneStatListener
            public long getAction() {
                return 4;
            }
        };
        // With no config, no work thread starts, so handler is never set, post2 keeps queueing and
        // queryState returns -1.
        if (config == null) {
            AppMethodBeat.o(75606);
            return;
        }
        this.workThread = AmapContext.getHandlerThreadManager().createHandlerThread("UpTunnelWorkThread", 0, new OnLooperPrepared() {

            @Override // com.amap.location.support.handler.OnLooperPrepared
            public void onAmapLooperPrepared(AmapLooper amapLooper) {
                AppMethodBeat.i(75591);
                // Everything happens under lock, so a concurrent post2 either finds the handler
                // set or has already added its message to pendingMessages before the replay reads
                // the list. The dispatcher is initialised before the replay so replayed messages
                // find their senders. The list is cleared afterwards so nothing is sent twice.
                synchronized (UpTunnel2.getLock(UpTunnel2.this)) {
                    UpTunnel2.setState(UpTunnel2.this, new TunnelState());
                    UpTunnel2.setLooper(UpTunnel2.this, amapLooper);
                    UpTunnel2.setHandler(UpTunnel2.this, AmapContext.getHandlerThreadManager().createHandler(UpTunnel2.getLooper2(UpTunnel2.this), new MessageHandler()));
                    UpTunnel2.setDispatcher(UpTunnel2.this, new TunnelDispatcher());
                    UpTunnel2.getDispatcher(UpTunnel2.this).init(UpTunnel2.getState(UpTunnel2.this), config, UpTunnel2.getLooper2(UpTunnel2.this));
                    // flushPending only registers the status listener on this looper; the queued
                    // messages are replayed by the loop below.
                    UpTunnel2.flushPending(UpTunnel2.this);
                    Iterator it = UpTunnel2.getPendingMessages(UpTunnel2.this).iterator();
                    while (it.hasNext()) {
                        Message2 message2 = (Message2) it.next();
                        UpTunnel2.getHandler(UpTunnel2.this).sendMessage(message2.what, message2.arg1, message2.arg2, message2.payload);
                    }
                    UpTunnel2.getPendingMessages(UpTunnel2.this).clear();
                }
                AppMethodBeat.o(75591);
            }
        });
        this.workThread.start();
        AppMethodBeat.o(75606);
    }

    /**
     * Static accessors through which the anonymous classes and MessageHandler read and write the
     * outer fields; they do no checks or locking of their own.
     */
    public static TunnelDispatcher setDispatcher(UpTunnel2 upTunnel2, TunnelDispatcher tunnelDispatcher) {
        upTunnel2.dispatcher = tunnelDispatcher;
        return tunnelDispatcher;
    }

    public static AmapLooper getLooper2(UpTunnel2 upTunnel2) {
        return upTunnel2.looper;
    }

    public static TunnelState getState(UpTunnel2 upTunnel2) {
        return upTunnel2.state;
    }

    public static TunnelDispatcher getDispatcher(UpTunnel2 upTunnel2) {
        return upTunnel2.dispatcher;
    }

    public static void flushPending(UpTunnel2 upTunnel2) {
        AppMethodBeat.i(75627);
        upTunnel2.registerStatusListener();
        AppMethodBeat.o(75627);
    }

    public static ArrayList getPendingMessages(UpTunnel2 upTunnel2) {
        return upTunnel2.pendingMessages;
    }

    public static AmapHandler getHandler(UpTunnel2 upTunnel2) {
        return upTunnel2.handler;
    }

    public static PhoneStatListener getStatListener(UpTunnel2 upTunnel2) {
        return upTunnel2.statListener;
    }

    public static TunnelState setState(UpTunnel2 upTunnel2, TunnelState tunnelState) {
        upTunnel2.state = tunnelState;
        return tunnelState;
    }

    public static AmapHandler setHandler(UpTunnel2 upTunnel2, AmapHandler amapHandler) {
        upTunnel2.handler = amapHandler;
        return amapHandler;
    }

    public static AmapLooper setLooper(UpTunnel2 upTunnel2, AmapLooper amapLooper) {
        upTunnel2.looper = amapLooper;
        return amapLooper;
    }

    public static Object getLock(UpTunnel2 upTunnel2) {
        return upTunnel2.lock;
    }

    /**
     * Clears the flag before posting, so sends made right after resume are posted. Message 15
     * re-registers the status listener and calls the dispatcher's stop.
     */
    public void resume() {
        AppMethodBeat.i(75609);
        this.stopped = false;
        post2(15, 0, 0, null);
        AppMethodBeat.o(75609);
    }

    /**
     * Sets the flag before posting 14, which removes the status listener and calls the
     * dispatcher's suspend; sends that were already posted still run.
     */
    public void pause() {
        AppMethodBeat.i(75607);
        this.stopped = true;
        post2(14, 0, 0, null);
        AppMethodBeat.o(75607);
    }

    /**
     * Uses channel 5 in TunnelDispatcher.dispatch, so the bytes go to the tertiary queue, with i
     * passed as the first argument of sendData.
     */
    public void sendPayload(int i, byte[] bArr) {
        AppMethodBeat.i(75615);
        if (this.stopped) {
            AppMethodBeat.o(75615);
            return;
        }
        post2(10, 5, i, bArr);
        AppMethodBeat.o(75615);
    }

    /**
     * Uses channel 1, so only the int i reaches the primary sender's sendTag; no payload is
     * carried.
     */
    public void sendTag(int i) {
        AppMethodBeat.i(75612);
        if (this.stopped) {
            AppMethodBeat.o(75612);
            return;
        }
        post2(10, 1, i, null);
        AppMethodBeat.o(75612);
    }

    /**
     * Reads the state directly on the caller's thread rather than through the work thread; returns
     * -1 until the looper callback has created the state.
     */
    public long queryState(int i) {
        AppMethodBeat.i(75620);
        TunnelState tunnelState = this.state;
        if (tunnelState != null) {
            long value = tunnelState.getValue(i);
            AppMethodBeat.o(75620);
            return value;
        }
        AppMethodBeat.o(75620);
        return -1;
    }

    /**
     * Uses channel 2, so the bytes go to the secondary queue.
     */
    public void sendData(int i, byte[] bArr) {
        AppMethodBeat.i(75614);
        if (this.stopped) {
            AppMethodBeat.o(75614);
            return;
        }
        post2(10, 2, i, bArr);
        AppMethodBeat.o(75614);
    }

    /**
     * Uses channel 4; the dispatcher encodes the string as UTF-8 before the quinary queue gets it.
     */
    public void sendString(int i, String str) {
        AppMethodBeat.i(75617);
        if (this.stopped) {
            AppMethodBeat.o(75617);
            return;
        }
        post2(10, 4, i, str);
        AppMethodBeat.o(75617);
    }

    /**
     * Null commands are dropped here, and -1 fills the unused int arguments. Message 12 makes the
     * dispatcher check the command on the work thread and start its command thread.
     */
    public void sendCommand(TunnelCommand tunnelCommand) {
        AppMethodBeat.i(75619);
        if (this.stopped) {
            AppMethodBeat.o(75619);
        } else if (tunnelCommand == null) {
            AppMethodBeat.o(75619);
        } else {
            post2(12, -1, -1, tunnelCommand);
            AppMethodBeat.o(75619);
        }
    }

    /**
     * Runs on the work thread and maps message codes to dispatcher calls: 10 to dispatch, 11 to
     * flush, 12 to onCommand, 13 to closing, 14 to suspend and 15 to stop. Any other code is
     * ignored.
     */
    public class MessageHandler implements OnHandleMessage {
        /**
         * Once message 13 sets this, it stays set and every later message is ignored.
         */
        private boolean closed;

        @Override // com.amap.location.support.handler.OnHandleMessage
        public void handleMessage(int i, int i2, int i3, Object obj) {
            AppMethodBeat.i(75601);
            if (this.closed) {
                AppMethodBeat.o(75601);
            } else if (i == 10) {
                UpTunnel2.getDispatcher(UpTunnel2.this).dispatch(i, i2, i3, obj);
                AppMethodBeat.o(75601);
            } else if (i == 11) {
                UpTunnel2.getDispatcher(UpTunnel2.this).flush();
                AppMethodBeat.o(75601);
            } else if (i == 12) {
                UpTunnel2.getDispatcher(UpTunnel2.this).onCommand((TunnelCommand) obj);
                AppMethodBeat.o(75601);
            } else if (i == 13) {
                // closed is set first and then everything queued is removed, so no message after
                // the close reaches the dispatcher. The looper quit is posted rather than called
                // directly, so it runs after this message finishes, and a failure to quit is only
                // logged.
                this.closed = true;
                UpTunnel2.getHandler(UpTunnel2.this).removeCallbacksAndMessages(null);
                UpTunnel2.getDispatcher(UpTunnel2.this).pause();
                AmapContext.getSignalManager().getPhoneStat().removeStatusListener(UpTunnel2.getStatListener(UpTunnel2.this));
                UpTunnel2.getHandler(UpTunnel2.this).post(new Runnable() {

                    public void run() {
                        AppMethodBeat.i(75597);
                        try {
                            UpTunnel2.getHandler(UpTunnel2.this).getLooper().quit();
                        } catch (Throwable th) {
                            ALLog.d(th);
                        }
                        AppMethodBeat.o(75597);
                    }
                });
                AppMethodBeat.o(75601);
            } else if (i == 14) {
                AmapContext.getSignalManager().getPhoneStat().removeStatusListener(UpTunnel2.getStatListener(UpTunnel2.this));
                UpTunnel2.getDispatcher(UpTunnel2.this).suspend();
                AppMethodBeat.o(75601);
            } else {
                // Adds the listener back on the work looper, undoing the removal done for code 14.
                if (i == 15) {
                    AmapContext.getSignalManager().getPhoneStat().addStatusListener(UpTunnel2.getStatListener(UpTunnel2.this), UpTunnel2.getLooper2(UpTunnel2.this));
                    UpTunnel2.getDispatcher(UpTunnel2.this).stop();
                }
                AppMethodBeat.o(75601);
            }
        }
    }

    // Messages sent before the work thread has its handler are queued until it is ready.
    private void post2(int i, int i2, int i3, Object obj) {
        AppMethodBeat.i(75622);
        // Fast path without the lock once the handler exists. The check is repeated inside the
        // lock because the looper callback may set the handler between the two reads.
        if (this.handler != null) {
            this.handler.sendMessage(i, i2, i3, obj);
            AppMethodBeat.o(75622);
            return;
        }
        synchronized (this.lock) {
            if (this.handler != null) {
                this.handler.sendMessage(i, i2, i3, obj);
            } else {
                // Stores all four values so the replay sends exactly what the caller passed.
                this.pendingMessages.add(new Message2(i, i2, i3, obj));
            }
        }
        AppMethodBeat.o(75622);
    }

    /**
     * Called through flushPending during setup, after the handler exists; the listener is
     * registered with the work thread's looper.
     */
    private void registerStatusListener() {
        AppMethodBeat.i(75610);
        AmapContext.getSignalManager().getPhoneStat().addStatusListener(this.statListener, this.looper);
        AppMethodBeat.o(75610);
    }

    /**
     * Holder for one deferred post2 call: what is the message code, arg1 and arg2 are the two ints
     * (for code 10, the channel and the value passed on), and payload is the object.
     */
    public static class Message2 {
        public int arg1;
        public int arg2;
        public Object payload;
        public int what;

        public Message2(int what, int arg1, int arg2, Object payload) {
            this.what = what;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.payload = payload;
        }
    }
}
