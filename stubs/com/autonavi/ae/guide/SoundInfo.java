package com.autonavi.ae.guide;

/** Stand-in for the navigation engine's SoundInfo (outside code): a voice prompt. */
public class SoundInfo {
    public String text;
}
