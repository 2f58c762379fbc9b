// Stand-in for the JW Player SDK (not served): one playable media item.
package com.longtailvideo.jwplayer.media.playlists;

public class PlaylistItem {
    private final String file;

    private PlaylistItem(String file) { this.file = file; }

    public String getFile() { return file; }

    public static class Builder {
        private String file;

        public Builder file(String file) { this.file = file; return this; }

        public PlaylistItem build() { return new PlaylistItem(file); }
    }
}
