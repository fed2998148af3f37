// Replacement for the vimeoextractor library (not served): a video's progressive streams.
package vimeoextractor;

import java.util.Map;

public class VimeoVideo {
    private final Map<String, String> streams;

    VimeoVideo(Map<String, String> streams) {
        this.streams = streams;
    }

    /** Quality digits ("720", "1080") to stream URL, in the order of the player config. */
    public Map<String, String> getStreams() {
        return streams;
    }
}
