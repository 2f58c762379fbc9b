// Stand-in for the JW Player SDK (not served): playback reached the end.
package com.longtailvideo.jwplayer.events;

public class CompleteEvent {
    public CompleteEvent() {}
}
