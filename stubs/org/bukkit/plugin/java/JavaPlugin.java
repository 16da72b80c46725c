// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

  private final FileConfiguration description = new FileConfiguration(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
  private final File config = new File("plugins/" + description.getString("name"), "config.yml");
  private final Map<String, Command> commands = new HashMap<>();

  public abstract void onEnable();

  public Command getCommand(String name) {
    Map<?, ?> declared = (Map<?, ?>) ((Map<?, ?>) description.get("commands")).get(name);
    return declared == null ? null : commands.computeIfAbsent(name, key -> new Command(key, (String) declared.get("usage")));
  }

  @Override
  public Logger getLogger() {
    // A plain named logger, while Bukkit's plugin logger prefixes each message with the plugin
    // name.
    return Logger.getLogger(description.getString("name"));
  }

  public FileConfiguration getDescription() {
    return description;
  }

  public void saveDefaultConfig() {
    config.getParentFile().mkdirs();
    try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
      if (!config.exists()) {
        Files.copy(in, config.toPath());
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public FileConfiguration getConfig() {
    // Rereads the file on every call and throws if it is missing, while Bukkit caches the loaded
    // config.
    try (InputStream in = new FileInputStream(config)) {
      return new FileConfiguration(in);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
