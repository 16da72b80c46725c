package mc.points.metype;

import mc.points.metype.commands.PurchasesCommand;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

  @Override
  public void onEnable() {
    saveDefaultConfig();
    FileConfiguration config = getConfig();
    mysqlint.connect(config.getString("url"), config.getString("user"), config.getString("password"));
    new PurchasesCommand(this);
  }
}
