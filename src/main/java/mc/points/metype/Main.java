/*
 * Starts the plugin: saves and reads the default config, connects the database with its url, user
 * and password, registers the purchases command and one shared tab completer for four commands,
 * and logs an update notice.
 */
package mc.points.metype;

import mc.points.metype.commands.PurchasesCommand;
import mc.points.metype.commands.TabCompletion;
import mc.points.metype.files.UpdateChecker;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

  public static final int RESOURCE_ID = 0;

  @Override
  public void onEnable() {
    saveDefaultConfig();
    FileConfiguration config = getConfig();
    mysqlint.connect(config.getString("url"), config.getString("user"), config.getString("password"));
    new PurchasesCommand(this);
    TabCompletion tabCompletion = new TabCompletion();
    for (String command : new String[] {"points", "purchases", "createcategory", "createitem"}) {
      getCommand(command).setTabCompleter(tabCompletion);
    }
    // Compares exactly with plugin.yml's version, so any difference at all is reported as a new
    // version.
    new UpdateChecker(this, RESOURCE_ID).getVersion(version -> getLogger().info(version.equals(getDescription().getVersion()) ? "The plugin is up to date." : "A new version is out: " + version));
  }
}
