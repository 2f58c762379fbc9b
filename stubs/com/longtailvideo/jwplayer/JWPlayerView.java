// Stand-in for the JW Player SDK (not served): a plain player view, audio-only via MediaPlayer.
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.ControlBarVisibilityEvent;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class JWPlayerView extends FrameLayout {
    private static final long TICK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;

    private final List<VideoPlayerEvents.OnPlayListener> playListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnPauseListener> pauseListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnCompleteListener> completeListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnTimeListener> timeListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnFullscreenListener> fullscreenListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnErrorListener> errorListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnControlBarVisibilityListener> controlBarListeners =
            new ArrayList<>();

    private PlayerConfig config;
    private MediaPlayer player;
    private boolean prepared;      // MediaPlayer reached PREPARED (or later) for the current item
    private boolean playing;       // started and not paused/completed/failed
    private boolean completed;     // reached the end; next play() restarts
    private boolean pendingPlay;   // play() requested before prepared
    private int pendingSeekMs = -1; // seek requested before prepared
    private int restartSeekMs = -1; // seek requested after completion, reapplied on play()
    private boolean destroyed;
    private boolean fullscreen;
    private boolean controlBarVisible;

    // Controls are on until a config turns them off: a tap toggles the control bar.
    {
        setOnClickListener(v -> {
            controlBarVisible = !controlBarVisible;
            ControlBarVisibilityEvent e = new ControlBarVisibilityEvent(controlBarVisible);
            each(controlBarListeners, l -> l.onControlBarVisibilityChanged(e));
        });
    }

    public JWPlayerView(Context context) {
        super(context);
    }

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(PlayerConfig config) {
        this.config = config;
        if (config == null) return;
        if (!config.getControls()) {
            setOnClickListener(null);
            setClickable(false);
        }
        List<PlaylistItem> playlist = config.getPlaylist();
        if (!playlist.isEmpty()) {
            load(playlist.get(0));
            if (config.getAutostart()) play();
        }
    }

    public void load(PlaylistItem item) {
        if (destroyed) return;
        stopTicks();
        prepared = playing = completed = pendingPlay = false;
        pendingSeekMs = restartSeekMs = -1;
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(this::onPrepared);
            player.setOnCompletionListener(this::onCompletion);
            player.setOnErrorListener(this::onMediaError);
        } else {
            player.reset();
        }
        String file = item == null ? null : item.getFile();
        try {
            if (file == null || file.isEmpty()) throw new IllegalArgumentException("No file to play");
            player.setDataSource(file);
            player.prepareAsync();
        } catch (Exception ex) {
            fireError(ex.getMessage() != null ? ex.getMessage() : ex.toString());
        }
    }

    public void play() {
        if (destroyed || player == null || playing) return;
        if (!prepared) {
            pendingPlay = true;
            return;
        }
        startPlayback();
    }

    public void pause() {
        boolean wasActive = playing || pendingPlay;
        pendingPlay = false;
        if (playing && player != null) {
            try {
                player.pause();
            } catch (IllegalStateException ignored) {
            }
        }
        playing = false;
        stopTicks();
        if (wasActive) each(pauseListeners, l -> l.onPause(new PauseEvent()));
    }

    public void seek(double positionSeconds) {
        if (destroyed || player == null) return;
        int ms = (int) Math.max(0, Math.round(positionSeconds * 1000));
        if (!prepared) {
            pendingSeekMs = ms;
            return;
        }
        if (completed) restartSeekMs = ms;
        try {
            player.seekTo(ms);
        } catch (IllegalStateException ignored) {
        }
    }

    public void setFullscreen(boolean state, boolean allowRotation) {
        if (state == fullscreen) return;
        fullscreen = state;
        each(fullscreenListeners, l -> l.onFullscreen(new FullscreenEvent(state)));
    }

    public boolean getFullscreen() {
        return fullscreen;
    }

    // Lifecycle: all safe to call repeatedly; the app starts playback explicitly.
    public void onStart() {}

    public void onResume() {}

    public void onPause() {
        pause();
    }

    public void onStop() {}

    public void onDestroy() {
        stopTicks();
        prepared = playing = pendingPlay = false;
        destroyed = true;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void addOnPlayListener(VideoPlayerEvents.OnPlayListener l) { add(playListeners, l); }

    public void addOnPauseListener(VideoPlayerEvents.OnPauseListener l) { add(pauseListeners, l); }

    public void addOnCompleteListener(VideoPlayerEvents.OnCompleteListener l) { add(completeListeners, l); }

    public void addOnTimeListener(VideoPlayerEvents.OnTimeListener l) { add(timeListeners, l); }

    public void addOnFullscreenListener(VideoPlayerEvents.OnFullscreenListener l) { add(fullscreenListeners, l); }

    public void addOnErrorListener(VideoPlayerEvents.OnErrorListener l) { add(errorListeners, l); }

    public void addOnControlBarVisibilityListener(VideoPlayerEvents.OnControlBarVisibilityListener l) {
        add(controlBarListeners, l);
    }

    private void startPlayback() {
        try {
            player.start();
            // start() after completion rewinds, so reapply a seek made since then.
            if (completed && restartSeekMs >= 0) player.seekTo(restartSeekMs);
        } catch (IllegalStateException ex) {
            fireError(ex.toString());
            return;
        }
        completed = false;
        restartSeekMs = -1;
        playing = true;
        startTicks();
        each(playListeners, l -> l.onPlay(new PlayEvent()));
    }

    private void onPrepared(MediaPlayer mp) {
        if (mp != player) return;
        prepared = true;
        if (pendingSeekMs >= 0) {
            mp.seekTo(pendingSeekMs);
            pendingSeekMs = -1;
        }
        if (pendingPlay) {
            pendingPlay = false;
            startPlayback();
        }
    }

    private void onCompletion(MediaPlayer mp) {
        if (mp != player) return;
        playing = false;
        completed = true;
        stopTicks();
        each(completeListeners, l -> l.onComplete(new CompleteEvent()));
    }

    private boolean onMediaError(MediaPlayer mp, int what, int extra) {
        if (mp != player) return true;
        stopTicks();
        prepared = playing = pendingPlay = false;
        fireError("MediaPlayer error " + what + " (" + extra + ")");
        return true; // handled: no onCompletion afterwards
    }

    private void onTick() {
        if (!playing || player == null) return;
        double position;
        double duration;
        try {
            position = player.getCurrentPosition() / 1000.0;
            duration = player.getDuration() / 1000.0;
        } catch (IllegalStateException ex) {
            return;
        }
        TimeEvent e = new TimeEvent(position, duration);
        each(timeListeners, l -> l.onTime(e));
        if (playing) handler.postDelayed(tick, TICK_MS);
    }

    private void startTicks() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    private void stopTicks() {
        handler.removeCallbacks(tick);
    }

    private void fireError(String message) {
        ErrorEvent e = new ErrorEvent(message);
        each(errorListeners, l -> l.onError(e));
    }

    private static <T> void add(List<T> list, T listener) {
        if (listener != null) list.add(listener);
    }

    // Iterate over a copy so listeners may register others while being notified.
    private static <T> void each(List<T> list, Consumer<T> action) {
        for (T l : new ArrayList<>(list)) action.accept(l);
    }
}
