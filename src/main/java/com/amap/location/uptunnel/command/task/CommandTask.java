package com.amap.location.uptunnel.command.task;

import com.amap.location.support.log.ALLog;
import com.amap.location.tunnel.TunnelState;
import com.amap.location.uptunnel.command.TunnelCommands;

/**
 * Records that a command ran: the tunnel state keeps, under the negative command type, the time of
 * the last run.
 */
public class CommandTask implements Runnable {

    private final TunnelState state;

    private final TunnelCommands command;

    public CommandTask(TunnelState state, TunnelCommands command) {
        this.state = state;
        this.command = command;
    }

    @Override
    public void run() {
        state.setValue(-command.getType(), System.currentTimeMillis());
        ALLog.i("UpTunnel", "command " + command.getType());
    }
}
