// Stand-in for Forge's ModConfig, of which only the Type is used.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }
}
