// Stand-in for the JW Player SDK (not served): player setup options.
package com.longtailvideo.jwplayer.configuration;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerConfig {
    private final List<PlaylistItem> playlist;
    private final boolean controls;
    private final boolean autostart;

    private PlayerConfig(Builder b) {
        playlist = Collections.unmodifiableList(new ArrayList<>(b.playlist));
        controls = b.controls;
        autostart = b.autostart;
    }

    public List<PlaylistItem> getPlaylist() { return playlist; }

    public boolean getControls() { return controls; }

    public boolean getAutostart() { return autostart; }

    public static class Builder {
        private List<PlaylistItem> playlist = new ArrayList<>();
        private boolean controls = true;
        private boolean autostart = false;

        public Builder playlist(List<PlaylistItem> playlist) {
            this.playlist = playlist == null ? new ArrayList<>() : playlist;
            return this;
        }

        public Builder controls(boolean controls) { this.controls = controls; return this; }

        public Builder autostart(boolean autostart) { this.autostart = autostart; return this; }

        public PlayerConfig build() { return new PlayerConfig(this); }
    }
}
