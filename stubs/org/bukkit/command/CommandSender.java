// Stand-in for Bukkit's CommandSender; the console's null permissions hold all.
package org.bukkit.command;

import java.util.List;

public class CommandSender {

  private final List<String> permissions;

  public CommandSender(List<String> permissions) {
    this.permissions = permissions;
  }

  public boolean hasPermission(String name) {
    return permissions == null || permissions.contains(name);
  }

  public void sendMessage(String message) {
    System.out.println(message.replaceAll("\u00a7.", ""));
  }
}
