// Replacement for the vimeoextractor library (not served): fetches a video's player config from
// <base>/video/<number>/config, where <base> is the system property vimeoextractor.base
// (default https://player.vimeo.com), and reads its progressive streams.
package vimeoextractor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VimeoExtractor {
    private static final Pattern VIDEO_NUMBER = Pattern.compile("/(\\d+)/?(?:[?#].*)?$");
    private static VimeoExtractor instance;

    public static synchronized VimeoExtractor getInstance() {
        if (instance == null) {
            instance = new VimeoExtractor();
        }
        return instance;
    }

    /** Calls the listener on a background thread. */
    public void fetchVideoWithURL(final String url, final String referrer, final OnVimeoExtractionListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                VimeoVideo video;
                try {
                    video = new VimeoVideo(fetchStreams(url, referrer));
                } catch (Exception e) {
                    listener.onFailure(e);
                    return;
                }
                listener.onSuccess(video);
            }
        }).start();
    }

    private Map<String, String> fetchStreams(String url, String referrer) throws IOException {
        Matcher number = VIDEO_NUMBER.matcher(url);
        if (!number.find()) {
            throw new IOException("No video number in " + url);
        }
        String base = System.getProperty("vimeoextractor.base", "https://player.vimeo.com");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/video/" + number.group(1) + "/config").openConnection();
        if (referrer != null) {
            connection.setRequestProperty("Referer", referrer);
        }
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for video " + number.group(1));
            }
            JsonObject config = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, String> streams = new LinkedHashMap<>();
            for (JsonElement stream : config.getAsJsonObject("request").getAsJsonObject("files").getAsJsonArray("progressive")) {
                JsonObject entry = stream.getAsJsonObject();
                streams.put(entry.get("quality").getAsString().replaceAll("\\D", ""), entry.get("url").getAsString());
            }
            return streams;
        } finally {
            connection.disconnect();
        }
    }
}
