/*
 * Handles the purchases command: the constructor binds this object as its executor, and onCommand
 * checks permission and the player argument, fetches that player's purchase list through mysqlint,
 * then prints it between two gold rules with repeated purchases merged into one line with a count.
 * The argument is either a player name, whose getPlayer lookup must not return the string "null",
 * or "UUID:" followed by a UUID string.
 */
package mc.points.metype.commands;

import static org.bukkit.ChatColor.*;

import java.util.ArrayList;
import java.util.UUID;

import mc.points.metype.Main;
import mc.points.metype.mysqlint;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PurchasesCommand implements CommandExecutor {

  public PurchasesCommand(Main plugin) {
    // Binding happens in the constructor, so the plugin has to create one instance after the
    // command is declared, because Bukkit's getCommand returns null for a command name it does not
    // know.
    plugin.getCommand("purchases").setExecutor(this);
  }

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

    // Every path returns true, so Bukkit never shows the usage text, and a sender without
    // points.purchases gets no reply at all.
    if (cmd.getName().equalsIgnoreCase("purchases") && sender.hasPermission("points.purchases")) {
      if (args.length == 0) {
        sender.sendMessage(DARK_GRAY + "[" + GOLD + "POINTS" + DARK_GRAY + "]" + RED + " Not enough arguments!");
        return (true);
      }

      if (new mysqlint().getPlayer(args[0]).equals("null")) {
        sender.sendMessage(DARK_GRAY + "[" + GOLD + "POINTS" + DARK_GRAY + "]" + RED + " Failed to find user! This command is case sensitive!");
        return (true);
      }

      String[] purchases;
      // With the prefix, the text after "UUID:" is the key for getPurchases and the header shows
      // the name looked up from that UUID; without it, the name's getPlayer result is the key and
      // the header echoes the argument as typed.
      if (args[0].startsWith("UUID:")) {
        purchases = new mysqlint().getPurchases(args[0].split("UUID:")[1]);
        if (purchases.length == 0) {
          sender.sendMessage(DARK_GRAY + "[" + GOLD + "POINTS" + DARK_GRAY + "]" + RED + " This user has no purchases or does not exist.");
          return (true);
        }
        sender.sendMessage(GOLD.toString() + BOLD + BLUE + new mysqlint().getPlayer(UUID.fromString(args[0].split("UUID:")[1])) + DARK_GREEN + " has the following purchases:");
      } else {
        purchases = new mysqlint().getPurchases(new mysqlint().getPlayer(args[0]));
        if (purchases.length == 0) {
          sender.sendMessage(DARK_GRAY + "[" + GOLD + "POINTS" + DARK_GRAY + "]" + RED + " This user has no purchases or does not exist.");
          return (true);
        }
        sender.sendMessage(BOLD.toString() + BLUE + args[0] + DARK_GREEN + " has the following purchases:");
      }
      sender.sendMessage(GOLD + "------------------------------------");
      // Collapse repeated purchases into one entry with a count suffix
      ArrayList<String> formattedPurchases = new ArrayList<>();
      // Merged entries keep the order in which each purchase first appears: purchases Sword, Bow,
      // Sword, Sword end as Sword x3 followed by Bow.
      for (String p : purchases) {
        boolean newPurchase = true;
        for (int i = 0; i < formattedPurchases.size(); i++) {
          // An entry that is p, or p with its count, is counted up.
          if (formattedPurchases.get(i).equals(p) || formattedPurchases.get(i).startsWith(p + YELLOW + " x")) {
            newPurchase = false;
            int num = 0;
            try {
              // The count is the text after p's " x", so "Sword x2" becomes "Sword x3"; a bare p
              // fails to parse and starts at 2.
              num = Integer.parseInt(formattedPurchases.get(i).substring((p + YELLOW + " x").length())) + 1;
            } catch (Exception e) {
              num = 2;
            }
            formattedPurchases.set(i, p + YELLOW + " x" + num);
          }
        }
        if (newPurchase) formattedPurchases.add(p);
      }

      for (int i = 0; i < formattedPurchases.size(); i++) {
        sender.sendMessage(BLUE + "[ " + GREEN + formattedPurchases.get(i));
      }

      sender.sendMessage(GOLD + "------------------------------------");
      return (true);
    }
    return (true);
  }

}
