// Stand-in for Forge's ForgeConfigSpec.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<IntValue> values;
    private ForgeConfigSpec(List<IntValue> values) { this.values = values; }

    public void load(Path file) throws IOException {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
            if (Files.exists(file))
                config.load();
            boolean corrected = false;
            for (IntValue value : values)
                corrected |= value.read(config);
            if (corrected) {
                Files.createDirectories(file.toAbsolutePath().getParent());
                config.save();
            }
        }
    }

    public static class Builder {
        private final List<IntValue> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = new IntValue(path, comment, defaultValue, min, max);
            values.add(value);
            comment = "";
            return value;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public static class IntValue {
        private final String path;
        private final String comment;
        private final int defaultValue;
        private final int min;
        private final int max;
        private Integer value;

        IntValue(String path, String comment, int defaultValue, int min, int max) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        /**
         * Before loading, this throws NullPointerException, where Forge throws
         * IllegalStateException.
         */
        public Integer get() { return Objects.requireNonNull(value, () -> "Config value " + path + " read before its config loaded"); }

        boolean read(CommentedConfig config) {
            // A number out of range is reset to the default here, while Forge's range check clamps
            // it to the nearest bound.
            boolean valid = config.get(path) instanceof Integer i && i >= min && i <= max;
            value = valid ? config.<Integer>get(path) : defaultValue;
            if (!valid) {
                config.set(path, defaultValue);
                config.setComment(path, " " + comment);
            }
            return !valid;
        }
    }
}
