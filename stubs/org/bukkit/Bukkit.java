// Stand-in for the Bukkit server, not Bukkit.
package org.bukkit;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

  private static final List<Player> players = new ArrayList<>();
  private static JavaPlugin plugin;

  public static Scheduler getScheduler() {
    return new Scheduler();
  }

  public static class Scheduler {

    public void runTaskAsynchronously(Plugin plugin, Runnable task) {
      // Starts a plain thread at once and returns nothing, while Bukkit's scheduler returns a
      // BukkitTask.
      new Thread(task).start();
    }
  }

  /**
   * Returns the mutable list itself, while Bukkit returns a read-only collection.
   */
  public static List<Player> getOnlinePlayers() {
    return players;
  }

  // Each argument is an online player, "Name" or "Name=perm1,perm2".
  public static void load(String... args) throws ReflectiveOperationException {
    for (String arg : args) {
      String[] parts = arg.split("[=,]");
      players.add(new Player(parts[0], Arrays.asList(parts).subList(1, parts.length)));
    }
    plugin = (JavaPlugin) Class.forName(new FileConfiguration(Bukkit.class.getResourceAsStream("/plugin.yml")).getString("main")).getDeclaredConstructor().newInstance();
    plugin.onEnable();
  }

  // Runs a console line, or "Name: line" as a player; a Tab at its end prints completions.
  public static void dispatch(String line) {
    CommandSender sender = new CommandSender(null);
    for (Player player : players) {
      if (line.startsWith(player.getName() + ": ")) {
        sender = player;
        line = line.substring(player.getName().length() + 2);
      }
    }
    boolean tab = line.endsWith("\t");
    String[] words = line.replace("\t", "").split(" ", tab ? -1 : 0);
    String[] args = Arrays.copyOfRange(words, 1, words.length);
    Command command = plugin.getCommand(words[0]);
    if (command == null) {
      System.out.println("Unknown command: " + words[0]);
    } else if (tab) {
      System.out.println(command.tabComplete(sender, words[0], args));
    } else {
      command.execute(sender, words[0], args);
    }
  }

  public static void main(String[] args) throws ReflectiveOperationException {
    load(args);
    Scanner in = new Scanner(System.in);
    while (in.hasNextLine()) {
      dispatch(in.nextLine());
    }
  }
}
