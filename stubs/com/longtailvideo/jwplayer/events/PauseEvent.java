// Stand-in for the JW Player SDK (not served): playback paused.
package com.longtailvideo.jwplayer.events;

public class PauseEvent {
    public PauseEvent() {}
}
