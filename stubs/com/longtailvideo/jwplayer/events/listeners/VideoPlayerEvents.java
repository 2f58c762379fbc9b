// Stand-in for the JW Player SDK (not served): player listener interfaces.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.ControlBarVisibilityEvent;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;

/**
 * Holds only these seven listener interfaces, whereas the SDK's VideoPlayerEvents also declares
 * others, such as buffer and seek listeners.
 */
public interface VideoPlayerEvents {
    interface OnPlayListener { void onPlay(PlayEvent e); }

    interface OnPauseListener { void onPause(PauseEvent e); }

    interface OnCompleteListener { void onComplete(CompleteEvent e); }

    interface OnTimeListener { void onTime(TimeEvent e); }

    interface OnFullscreenListener { void onFullscreen(FullscreenEvent e); }

    interface OnErrorListener { void onError(ErrorEvent e); }

    interface OnControlBarVisibilityListener {
        void onControlBarVisibilityChanged(ControlBarVisibilityEvent e);
    }
}
