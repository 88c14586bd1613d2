// Stand-in for the game's Component: a literal text, or a translation key (there are no language files here).
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public record Component(String getString, boolean translatable) {
    public static Component m_237113_(String text) { return new Component(text, false); }
    public static Component m_237119_() { return m_237113_(""); }
    public static Component translatable(String key) { return new Component(key, true); }

    public static class Serializer {
        public static String m_130703_(Component component) {
            JsonObject json = new JsonObject();
            json.addProperty(component.translatable ? "translate" : "text", component.getString);
            return json.toString();
        }

        public static Component m_130701_(String json) {
            // Accepts only an object; the game also reads a bare JSON string as literal text,
            // which throws here.
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            return object.has("translate") ? translatable(object.get("translate").getAsString()) : m_237113_(object.get("text").getAsString());
        }
    }
}
