// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * This is a class here, while Bukkit's Player is an interface.
 */
public class Player extends CommandSender {

  private final String name;

  public Player(String name, List<String> permissions) {
    super(permissions);
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
