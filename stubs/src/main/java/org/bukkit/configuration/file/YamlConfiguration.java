// Stand-in (stubs/) for the server API's YAML configuration; SnakeYAML reads and writes the text.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A scalar or list at the top level is dropped silently here, where Bukkit rejects it as invalid
 * configuration.
 */
public class YamlConfiguration extends FileConfiguration {

    /** A missing file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader in = Files.newBufferedReader(file.toPath())) {
                Object data = new Yaml().load(in);
                if (data instanceof Map) {
                    config.map.putAll(withStringKeys((Map<?, ?>) data));
                }
            } catch (IOException e) {
                // A read failure throws here, unlike Bukkit, which logs it and still returns the
                // configuration.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    /** Keys are read as strings, so a key 1: is found by the path "1". */
    private static Map<String, Object> withStringKeys(Map<?, ?> data) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            Object value = entry.getValue();
            result.put(String.valueOf(entry.getKey()), value instanceof Map ? withStringKeys((Map<?, ?>) value) : value);
        }
        return result;
    }

    @Override
    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(map, out);
        }
    }
}
