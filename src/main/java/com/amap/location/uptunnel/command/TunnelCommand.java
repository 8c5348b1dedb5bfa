package com.amap.location.uptunnel.command;

public class TunnelCommand {
}
