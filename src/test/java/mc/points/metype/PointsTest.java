/*
 * Enables the plugin once through Bukkit.load with players Steve and Alex, then seeds the
 * database; before that it points https at a local file and captures the "Points" logger. Each
 * test runs command lines through Bukkit.dispatch and compares the captured standard output, or
 * the captured log, with the expected text.
 */
package mc.points.metype;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.sql.*;
import java.util.concurrent.*;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.*;

// The plugin as the stand-in server loads it.
class PointsTest {

  static final String STEVE = "0f2d4c1e-0000-4000-8000-000000000001";
  static final Logger logger = Logger.getLogger("Points");
  static final BlockingQueue<String> log = new LinkedBlockingQueue<>();
  static String requested;

  @BeforeAll
  static void load() throws Exception {
    // No network here: https answers "2.0 beta" and keeps the URL.
    URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
      protected URLConnection openConnection(URL url) throws IOException {
        requested = url.toString();
        return Files.writeString(Files.createTempFile("update", ""), "2.0 beta").toUri().toURL().openConnection();
      }
    });
    // The filter returns the result of add, which is always true, so every record is still logged.
    logger.setFilter(record -> log.add(record.getMessage()));
    // Steve gets no permissions and Alex gets two; enabling the plugin opens the connection that
    // the seeding below uses.
    Bukkit.load("Steve", "Alex=points.help,points.balance");
    // Earlier rows are deleted first so that reruns don't add duplicates; the two equal "Sword x3"
    // rows are expected as one "Sword x3 x2" line.
    String[][] rows = {{"DELETE FROM players WHERE name IN (?, ?)", "Steve", "Alex"}, {"DELETE FROM purchases WHERE uuid = ?", STEVE},
        {"INSERT INTO players VALUES (?, ?), (?, ?)", STEVE, "Steve", "alex", "Alex"}, {"INSERT INTO purchases (uuid, item) VALUES (?, ?), (?, ?), (?, ?), (?, ?)",
        STEVE, "Sword x3 of Fire", STEVE, "Sword x3", STEVE, "Sword x3", STEVE, "Shield"}};
    for (String[] row : rows) {
      PreparedStatement statement = mysqlint.connection.prepareStatement(row[0]);
      for (int i = 1; i < row.length; i++) {
        statement.setString(i, row[i]);
      }
      statement.executeUpdate();
    }
  }

  static String run(String line) {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    Bukkit.dispatch(line);
    System.setOut(out);
    return buffer.toString();
  }

  @Test
  void purchasesByNameAndUuid() {
    // Each "-" in this template becomes a separator of 36 dashes.
    String list = "Steve has the following purchases:\n-\n[ Sword x3 of Fire\n[ Sword x3 x2\n[ Shield\n-\n".replace("-", "-".repeat(36));
    assertEquals(list + list, run("purchases Steve") + run("purchases UUID:" + STEVE));
  }

  @Test
  void purchasesErrors() {
    String expected = "[POINTS] Not enough arguments!\n[POINTS] Failed to find user! This command is case sensitive!\n"
        + "[POINTS] This user has no purchases or does not exist.\n";
    // Four commands run but only three lines are expected, so the last one, run as Alex, must
    // print nothing.
    assertEquals(expected, run("purchases") + run("purchases steve") + run("purchases Alex") + run("Alex: purchases Steve"));
  }

  @Test
  void tabCompletion() {
    // A trailing tab keeps the empty last word, so "points " completes its first argument with
    // args [""].
    assertEquals("[help, balance]\n[]\n[Steve, Alex]\n[name]\n[]\n[true]\n[]\n", run("Alex: points \t") + run("Alex: points help \t")
        + run("purchases Ste\t") + run("createcategory key \t") + run("createcategory key name \t") + run("createitem a b c d e 0 \t")
        + run("createitem a b c d e 0 true \t"));
  }

  @Test
  void updateCheck() throws InterruptedException {
    // Waits up to ten seconds because the message may arrive after enabling returns; the served
    // "2.0 beta" is expected as "2.0".
    assertEquals("A new version is out: 2.0", log.poll(10, TimeUnit.SECONDS));
    assertEquals("https://api.spigotmc.org/legacy/update.php?resource=" + Main.RESOURCE_ID, requested);
  }
}
