// Stand-in for Bukkit's ChatColor.
package org.bukkit;

/**
 * Only eight of Bukkit's colors and formats are defined here.
 */
public enum ChatColor {
  BLUE, GREEN, DARK_GREEN, DARK_GRAY, GOLD, RED, YELLOW, BOLD;

  @Override
  public String toString() {
    return "\u00a7" + "9a286cel".charAt(ordinal());
  }
}
