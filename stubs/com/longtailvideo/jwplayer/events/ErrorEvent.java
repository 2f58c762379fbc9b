// Stand-in for the JW Player SDK (not served): load or playback error.
package com.longtailvideo.jwplayer.events;

public class ErrorEvent {
    private final String message;

    public ErrorEvent(String message) { this.message = message; }

    public String getMessage() { return message; }
}
