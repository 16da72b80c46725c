/*
 * Supplies tab-completion suggestions: onTabComplete picks a branch by command name and by how
 * many arguments are typed, and builds a new list on each call. For points it offers the
 * first-argument subcommands the sender holds permission for, and for purchases it offers online
 * player names. For createcategory and createitem it offers one placeholder word per argument
 * position, and any other case returns an empty list, so Bukkit shows no suggestions.
 */
package mc.points.metype.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class TabCompletion implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {

        final List<String> l = new ArrayList<>();
        if (cmd.getName().equalsIgnoreCase("points")) {
            // The last element of args is the word being completed, so length 1 means the first
            // word after points, and later positions get nothing.
            if (args.length == 1) {
                if (sender.hasPermission("points.help")) {
                    l.add("help");
                }
                if (sender.hasPermission("points.reload")) {
                    l.add("reload");
                }
                if (sender.hasPermission("points.main.store")) {
                    l.add("store");
                }
                if (sender.hasPermission("points.balance")) {
                    l.add("balance");
                }
                if (sender.hasPermission("points.trade")) {
                    l.add("trade");
                }
                if (sender.hasPermission("points.get")) {
                    l.add("get");
                }
                if (sender.hasPermission("points.set")) {
                    l.add("set");
                }
                if (sender.hasPermission("points.give")) {
                    l.add("give");
                }
                if (sender.hasPermission("points.users")) {
                    l.add("users");
                }
                if (sender.hasPermission("points.user")) {
                    l.add("user");
                }
            }
        } else if (cmd.getName().equalsIgnoreCase("purchases")) {
            // Player names are offered at any argument position and are not narrowed to the text
            // typed so far.
            for (Player p : Bukkit.getOnlinePlayers()) {
                l.add(p.getName());
            }
            return l;
        } else if (cmd.getName().equalsIgnoreCase("createcategory")) {
            if (args.length == 1) {
                l.add("key");
            }
            if (args.length == 2) {
                l.add("name");
            }
        } else if (cmd.getName().equalsIgnoreCase("createitem")) {
            // Each slot shows the expected field name as a hint, except the sixth and seventh
            // slots, which show the literal sample values 0 and true.
            if (args.length == 1) {
                l.add("category_key");
            }
            if (args.length == 2) {
                l.add("key");
            }
            if (args.length == 3) {
                l.add("name");
            }
            if (args.length == 4) {
                l.add("description");
            }
            if (args.length == 5) {
                l.add("command");
            }
            if (args.length == 6) {
                l.add("0");
            }
            if (args.length == 7) {
                l.add("true");
            }
        }
        return l;
    }
}
