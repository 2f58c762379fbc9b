// Stand-in for the JW Player SDK (not served): playback started.
package com.longtailvideo.jwplayer.events;

public class PlayEvent {
    public PlayEvent() {}
}
