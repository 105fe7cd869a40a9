// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.Reader;

public final class GsonHelper {
    private GsonHelper() {}

    public static JsonObject parse(Reader reader) {
        JsonElement json = JsonParser.parseReader(reader);
        if (!json.isJsonObject()) throw new JsonParseException("Expected a JSON object, was " + json);
        return json.getAsJsonObject();
    }

    private static JsonElement member(JsonObject json, String key) {
        JsonElement e = json.get(key);
        if (e == null) throw new JsonSyntaxException("Missing " + key);
        return e;
    }

    public static String getAsString(JsonObject json, String key) {
        JsonElement e = member(json, key);
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + key + " to be a string, was " + e);
        return e.getAsString();
    }

    public static String getAsString(JsonObject json, String key, String fallback) {
        return json.has(key) ? getAsString(json, key) : fallback;
    }

    public static boolean getAsBoolean(JsonObject json, String key, boolean fallback) {
        // A non-primitive member goes straight to Gson's getAsBoolean, while the game's helper
        // throws JsonSyntaxException for it.
        return json.has(key) ? member(json, key).getAsBoolean() : fallback;
    }

    public static float getAsFloat(JsonObject json, String key) {
        JsonElement e = member(json, key);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw new JsonSyntaxException("Expected " + key + " to be a number, was " + e);
        return e.getAsFloat();
    }

    public static JsonArray getAsJsonArray(JsonObject json, String key) {
        JsonElement e = member(json, key);
        if (!e.isJsonArray()) throw new JsonSyntaxException("Expected " + key + " to be an array, was " + e);
        return e.getAsJsonArray();
    }

    public static JsonObject getAsJsonObject(JsonObject json, String key) {
        JsonElement e = member(json, key);
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected " + key + " to be an object, was " + e);
        return e.getAsJsonObject();
    }
}
