// Stand-in for Bukkit's FileConfiguration, and for plugin.yml.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

  private final Map<String, Object> values;

  public FileConfiguration(InputStream in) {
    values = new Yaml().load(in);
  }

  public Object get(String path) {
    // Looks up top-level keys only, while Bukkit also resolves dotted paths.
    return values.get(path);
  }

  public String getString(String path) {
    return Objects.toString(values.get(path), null);
  }

  public String getVersion() {
    return getString("version");
  }
}
