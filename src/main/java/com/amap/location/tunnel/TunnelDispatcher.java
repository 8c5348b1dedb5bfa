/*
 * Routes upload-tunnel work to up to five senders, one PrimarySender and four SenderQueue
 * instances, all sharing one TunnelState and AmapLooper. init builds each sender only when its
 * part of TunnelConfig is non-null. dispatch picks a sender by a channel number from 1 to 5 and
 * hands it a tag, bytes or a UTF-8 encoded string. flush reads the shared state once and pushes it
 * to every sender, while pause, suspend and stop fan the same call out to each sender that exists.
 * onCommand forwards commands of type 3 or 4 to one queue and starts a new thread for every
 * command it accepts. flush and onCommand read the state that init stores, so init must have run
 * with non-null arguments first.
 */
package com.amap.location.tunnel;

import com.amap.location.uptunnel.core.sender.PrimarySender;
import com.amap.location.uptunnel.core.sender.SenderQueue;
import com.amap.location.uptunnel.TunnelConfig;
import com.amap.location.uptunnel.command.TunnelCommand;
import com.amap.location.uptunnel.command.TunnelCommands;
import com.amap.location.uptunnel.command.task.CommandTask;
import com.amap.location.support.handler.AmapLooper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.nio.charset.Charset;

public class TunnelDispatcher {

    /**
     * Null when the config had no primaryConfig, and each queue below is likewise null without its
     * config; every method checks each sender for null before using it.
     */
    private PrimarySender primarySender;
    private SenderQueue quinarySender; // 第4队列
    private SenderQueue quaternarySender; // 第3队列
    private SenderQueue secondarySender; // 第2队列
    private SenderQueue tertiarySender; // 第5队列
    private TunnelState state;
    /**
     * Shared UTF-8 charset that dispatch uses to turn String payloads on channel 4 into bytes.
     */
    private static Charset charset;

    static {
        // AppMethodBeat.i and o bracket each method body with the same id for Matrix method
        // tracing; every early return in this class calls o first so the pair stays balanced.
        AppMethodBeat.i(75558);
        charset = Charset.forName("UTF-8");
        AppMethodBeat.o(75558);
    }

    public void init(TunnelState tunnelState, TunnelConfig tunnelConfig, AmapLooper amapLooper) {
        AppMethodBeat.i(75547);
        // Any null argument leaves every field null, so dispatch, pause, suspend and stop then do
        // nothing.
        if (tunnelState == null || tunnelConfig == null || amapLooper == null) {
            AppMethodBeat.o(75547);
            return;
        }
        this.state = tunnelState;
        if (tunnelConfig.primaryConfig != null) {
            this.primarySender = new PrimarySender();
            this.primarySender.init(this.state, tunnelConfig.primaryConfig, amapLooper);
        }
        if (tunnelConfig.secondaryConfig != null) {
            this.secondarySender = new SenderQueue();
            // The int passed to each queue's init is the channel number that dispatch later uses
            // to reach that queue: secondary 2, tertiary 5, quaternary 3, quinary 4.
            this.secondarySender.init(this.state, tunnelConfig.secondaryConfig, 2, amapLooper);
        }
        if (tunnelConfig.tertiaryConfig != null) {
            this.tertiarySender = new SenderQueue();
            this.tertiarySender.init(this.state, tunnelConfig.tertiaryConfig, 5, amapLooper);
        }
        if (tunnelConfig.quaternaryConfig != null) {
            this.quaternarySender = new SenderQueue();
            this.quaternarySender.init(this.state, tunnelConfig.quaternaryConfig, 3, amapLooper);
        }
        if (tunnelConfig.quinaryConfig != null) {
            this.quinarySender = new SenderQueue();
            this.quinarySender.init(this.state, tunnelConfig.quinaryConfig, 4, amapLooper);
        }
        AppMethodBeat.o(75547);
    }

    /**
     * Calls stop on each sender that init created; the fields are not cleared, so later calls
     * still reach the same senders.
     */
    public void stop() {
        AppMethodBeat.i(75550);
        PrimarySender primarySender = this.primarySender;
        if (primarySender != null) {
            primarySender.stop();
        }
        SenderQueue senderQueue = this.secondarySender;
        if (senderQueue != null) {
            senderQueue.stop();
        }
        SenderQueue senderQueue2 = this.tertiarySender;
        if (senderQueue2 != null) {
            senderQueue2.stop();
        }
        SenderQueue senderQueue3 = this.quaternarySender;
        if (senderQueue3 != null) {
            senderQueue3.stop();
        }
        SenderQueue senderQueue4 = this.quinarySender;
        if (senderQueue4 != null) {
            senderQueue4.stop();
        }
        AppMethodBeat.o(75550);
    }

    /**
     * Reads the state once so every sender gets the same value even if the state changes during
     * the calls. The primary receives it through onStateChange and the queues through sendTag.
     * UpTunnel2 calls this for message 11.
     */
    public void flush() {
        AppMethodBeat.i(75553);
        int currentState = this.state.getState();
        PrimarySender primarySender = this.primarySender;
        if (primarySender != null) {
            primarySender.onStateChange(currentState);
        }
        SenderQueue senderQueue = this.secondarySender;
        if (senderQueue != null) {
            senderQueue.sendTag(currentState);
        }
        SenderQueue senderQueue2 = this.quaternarySender;
        if (senderQueue2 != null) {
            senderQueue2.sendTag(currentState);
        }
        SenderQueue senderQueue3 = this.quinarySender;
        if (senderQueue3 != null) {
            senderQueue3.sendTag(currentState);
        }
        SenderQueue senderQueue4 = this.tertiarySender;
        if (senderQueue4 != null) {
            senderQueue4.sendTag(currentState);
        }
        AppMethodBeat.o(75553);
    }

    /**
     * Calls pause on each configured sender; UpTunnel2 does this when it handles message 13.
     */
    public void pause() {
        AppMethodBeat.i(75555);
        PrimarySender primarySender = this.primarySender;
        if (primarySender != null) {
            primarySender.pause();
        }
        SenderQueue senderQueue = this.secondarySender;
        if (senderQueue != null) {
            senderQueue.pause();
        }
        SenderQueue senderQueue2 = this.quaternarySender;
        if (senderQueue2 != null) {
            senderQueue2.pause();
        }
        SenderQueue senderQueue3 = this.quinarySender;
        if (senderQueue3 != null) {
            senderQueue3.pause();
        }
        SenderQueue senderQueue4 = this.tertiarySender;
        if (senderQueue4 != null) {
            senderQueue4.pause();
        }
        AppMethodBeat.o(75555);
    }

    /**
     * Calls suspend on each configured sender; UpTunnel2 does this for message 14.
     */
    public void suspend() {
        AppMethodBeat.i(75549);
        PrimarySender primarySender = this.primarySender;
        if (primarySender != null) {
            primarySender.suspend();
        }
        SenderQueue senderQueue = this.secondarySender;
        if (senderQueue != null) {
            senderQueue.suspend();
        }
        SenderQueue senderQueue2 = this.tertiarySender;
        if (senderQueue2 != null) {
            senderQueue2.suspend();
        }
        SenderQueue senderQueue3 = this.quaternarySender;
        if (senderQueue3 != null) {
            senderQueue3.suspend();
        }
        SenderQueue senderQueue4 = this.quinarySender;
        if (senderQueue4 != null) {
            senderQueue4.suspend();
        }
        AppMethodBeat.o(75549);
    }

    /**
     * i is the message code and is not read here; i2 picks the sender and i3 is passed through.
     * Channel 1 sends only the tag i3 to the primary and ignores obj. Channels 2, 3 and 5 cast obj
     * to byte[], and channel 4 casts it to String and encodes it as UTF-8, so "ab" becomes the two
     * bytes 0x61 0x62. Any other channel, or a channel whose sender was not configured, is dropped
     * without effect.
     */
    public void dispatch(int i, int i2, int i3, Object obj) {
        AppMethodBeat.i(75551);
        if (i2 != 1) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 == 5) {
                            SenderQueue senderQueue = this.tertiarySender;
                            if (senderQueue != null) {
                                senderQueue.sendData(i3, (byte[]) obj);
                            }
                        }
                    } else {
                        SenderQueue senderQueue2 = this.quinarySender;
                        if (senderQueue2 != null) {
                            senderQueue2.sendData(i3, ((String) obj).getBytes(charset));
                        }
                    }
                } else {
                    SenderQueue senderQueue3 = this.quaternarySender;
                    if (senderQueue3 != null) {
                        senderQueue3.sendData(i3, (byte[]) obj);
                    }
                }
            } else {
                SenderQueue senderQueue4 = this.secondarySender;
                if (senderQueue4 != null) {
                    senderQueue4.sendData(i3, (byte[]) obj);
                }
            }
        } else {
            PrimarySender primarySender = this.primarySender;
            if (primarySender != null) {
                primarySender.sendTag(i3);
            }
        }
        AppMethodBeat.o(75551);
    }

    public void onCommand(TunnelCommand tunnelCommand) {
        AppMethodBeat.i(75557);
        // Only TunnelCommands instances are handled; other commands, and any command arriving
        // while the state reads 0, are dropped.
        if (!(tunnelCommand instanceof TunnelCommands)) {
            AppMethodBeat.o(75557);
        } else if (this.state.getState() == 0) {
            AppMethodBeat.o(75557);
        } else {
            TunnelCommands tunnelCommands = (TunnelCommands) tunnelCommand;
            int type = tunnelCommands.getType();
            // Type 3 notifies the quaternary queue and type 4 the quinary queue; other types skip
            // this step but still get a CommandTask below.
            if (type != 3) {
                if (type == 4) {
                    SenderQueue senderQueue = this.quinarySender;
                    if (senderQueue != null) {
                        senderQueue.onCommand();
                    }
                }
            } else {
                SenderQueue senderQueue2 = this.quaternarySender;
                if (senderQueue2 != null) {
                    senderQueue2.onCommand();
                }
            }
            // Each accepted command starts its own thread named command_thread, which runs
            // CommandTask with the shared state. The task therefore runs off the looper, and tasks
            // for several commands may run at the same time.
            new Thread(new CommandTask(this.state, tunnelCommands), "command_thread").start();
            AppMethodBeat.o(75557);
        }
    }
}
