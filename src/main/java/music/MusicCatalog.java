package music;

import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Which thumbs the slow/fast range bar draws: the cut screen sets alternateThumbs, the compress,
 * format, slow and fast screens clear it again when they come to the front. It also holds the
 * song editor's online song list (names and addresses).
 */
public final class MusicCatalog {
    public static boolean alternateThumbs;
    public static ArrayList<String> musicNames;
    public static ArrayList<String> musicUrls;

    /** The JSON document at url, or null when it cannot be fetched or parsed. */
    public static JSONObject loadJson(String url) {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(in.hasNext() ? in.next() : "");
        } catch (Exception e) {
            return null;
        }
    }
}
