package com.amap.location.uptunnel.command.task;

public class CommandTask {
}
