// Stand-in for the game's CompoundTag; a list of compounds stands for a ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();
    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { putByte(key, (byte) (value ? 1 : 0)); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void putByte(String key, byte value) { values.put(key, value); }
    public void put(String key, List<CompoundTag> value) { values.put(key, value); }

    public boolean m_128425_(String key, int type) {
        Object v = values.get(key);
        int found = v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof String ? 8 : v instanceof List ? 9 : v instanceof CompoundTag ? 10 : 0;
        return found != 0 && found == type;
    }

    /**
     * Reads only an int; the game's getInt also converts a byte or other number, which gives 0
     * here.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public byte getByte(String key) { return values.get(key) instanceof Byte b ? b : 0; }
    public boolean m_128471_(String key) { return getByte(key) != 0; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    @SuppressWarnings("unchecked")
    public List<CompoundTag> getList(String key) { return values.get(key) instanceof List<?> l ? (List<CompoundTag>) l : new ArrayList<>(); }
}
