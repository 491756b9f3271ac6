// Stand-in for the Spigot API (org.bukkit), for building and running ManHunt without a Minecraft server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.List;

// Hands the work on to bspfsystems' YamlConfiguration.
public class FileConfiguration {

    protected final org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml;

    protected FileConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml) {
        this.yaml = yaml;
    }

    public boolean isSet(String path) {
        return yaml.isSet(path);
    }

    public void set(String path, Object value) {
        yaml.set(path, value);
    }

    public String getString(String path) {
        return yaml.getString(path);
    }

    public List<?> getList(String path) {
        return yaml.getList(path);
    }

    public boolean getBoolean(String path) {
        return yaml.getBoolean(path);
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        yaml.save(file);
    }

    public Options options() {
        return new Options();
    }

    /**
     * Offers only header, where Spigot's options also set whether defaults are copied.
     */
    public class Options {

        public Options header(String header) {
            yaml.getOptions().setHeader(List.of(header));
            return this;
        }
    }
}
