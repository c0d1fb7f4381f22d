/*
 * Stores only the text, since JSONObject is not Serializable and can't go into an intent.
 */
package master;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Carries a JSON object's text in an intent.
 */
public final class SerializableJson implements Serializable {
    public final String json;

    public SerializableJson(final JSONObject json) {
        this.json = json.toString();
    }
}
