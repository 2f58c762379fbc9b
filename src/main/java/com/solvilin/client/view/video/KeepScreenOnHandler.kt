/*
 * Ties the window's keep-screen-on flag to playback: this one object listens to four player
 * events, play sets FLAG_KEEP_SCREEN_ON, and pause, completion or error clear it.
 */
package com.solvilin.client.view.video

import android.view.Window
import android.view.WindowManager
import com.longtailvideo.jwplayer.JWPlayerView
import com.longtailvideo.jwplayer.events.CompleteEvent
import com.longtailvideo.jwplayer.events.ErrorEvent
import com.longtailvideo.jwplayer.events.PauseEvent
import com.longtailvideo.jwplayer.events.PlayEvent
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents

/** Keeps the screen on while the player plays. */
class KeepScreenOnHandler(playerView: JWPlayerView, private val window: Window) :
    VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPauseListener,
    VideoPlayerEvents.OnCompleteListener, VideoPlayerEvents.OnErrorListener {

    /**
     * Registration happens on construction, so creating the handler is all a caller needs to do.
     */
    init {
        playerView.addOnPlayListener(this)
        playerView.addOnPauseListener(this)
        playerView.addOnCompleteListener(this)
        playerView.addOnErrorListener(this)
    }

    /**
     * addFlags is idempotent, so repeated play events leave a single flag set.
     */
    override fun onPlay(playEvent: PlayEvent) = window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    override fun onPause(pauseEvent: PauseEvent) = letScreenOff()

    override fun onComplete(completeEvent: CompleteEvent) = letScreenOff()

    override fun onError(errorEvent: ErrorEvent) = letScreenOff()

    private fun letScreenOff() = window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}
