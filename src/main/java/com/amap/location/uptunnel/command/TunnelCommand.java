package com.amap.location.uptunnel.command;

/**
 * A command for the up tunnel.
 */
public abstract class TunnelCommand {
}
