package com.amap.location.uptunnel.command;

public class TunnelCommands {
}
