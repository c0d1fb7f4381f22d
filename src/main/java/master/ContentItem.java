/*
 * Wraps one JSON object from a list asset; load reads the whole file and wraps each array element
 * in order. toString returns the title, which is what ArrayAdapter shows and what search matches
 * against.
 */
package master;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a list file. Lists show it by its "title".
 */
public final class ContentItem {
    private final JSONObject json;

    public ContentItem(final JSONObject json) {
        this.json = json;
    }

    public String getType() {
        return json.optString("type");
    }

    public JSONObject getJson() {
        return json;
    }

    public @Override String toString() {
        return json.optString("title");
    }

    /**
     * Reads an asset file that holds a JSON array of items.
     */
    public static List<ContentItem> load(final Context context, final String fileName) {
        final List<ContentItem> items = new ArrayList<>();
        try (InputStream in = context.getAssets().open(fileName)) {
            final JSONArray array = new JSONArray(
                    new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                items.add(new ContentItem(array.getJSONObject(i)));
            }
        }
        catch (final IOException | JSONException e) {
            // Any read or parse failure, including an array element that is not an object, ends in
            // IllegalStateException. Callers get either the full list or an exception, never part
            // of a list.
            throw new IllegalStateException("Can't read " + fileName, e);
        }
        return items;
    }
}
