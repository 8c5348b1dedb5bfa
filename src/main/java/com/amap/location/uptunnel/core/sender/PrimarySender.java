package com.amap.location.uptunnel.core.sender;

public class PrimarySender {
}
