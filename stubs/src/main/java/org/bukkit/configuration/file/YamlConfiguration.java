// Paper API stand-in.
package org.bukkit.configuration.file;

import java.io.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = new FileReader(file)) {
            config.values = new Yaml().load(reader);
        } catch (IOException e) {
            // Throws, where Bukkit logs the error and returns an empty configuration.
            throw new UncheckedIOException(e);
        }
        return config;
    }
}
