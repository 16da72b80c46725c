/*
 * Asks the SpigotMC legacy update endpoint for the version of the configured resource id on an
 * asynchronous scheduler task, then hands the first whitespace-separated token of the response to
 * the consumer off the main server thread.
 */
package mc.points.metype.files;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Consumer;

public class UpdateChecker {

	private Plugin plugin;
	private int resourceId;

	public UpdateChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	public void getVersion(final Consumer<String> consumer) {
		Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
			try (InputStream inputStream = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + this.resourceId).openStream();
			Scanner scanner = new Scanner(inputStream)) {
				// An empty response calls nothing, and an I/O failure is only logged, so the
				// consumer may never run.
				if (scanner.hasNext()) {
					consumer.accept(scanner.next());
				}
			} catch (IOException exception) {
				this.plugin.getLogger().info("Cannot look for updates: " + exception.getMessage());
			}
		});
	}
}
