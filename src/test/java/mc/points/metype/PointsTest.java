package mc.points.metype;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.sql.*;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.*;

// The plugin as the stand-in server loads it.
class PointsTest {

  static final String STEVE = "0f2d4c1e-0000-4000-8000-000000000001";

  @BeforeAll
  static void load() throws Exception {
    Bukkit.load("Steve", "Alex=points.help,points.balance");
    String[][] rows = {{"DELETE FROM players WHERE name IN (?, ?)", "Steve", "Alex"}, {"DELETE FROM purchases WHERE uuid = ?", STEVE},
        {"INSERT INTO players VALUES (?, ?), (?, ?)", STEVE, "Steve", "alex", "Alex"}, {"INSERT INTO purchases (uuid, item) VALUES (?, ?), (?, ?), (?, ?), (?, ?)",
        STEVE, "Sword of Fire", STEVE, "Sword", STEVE, "Sword", STEVE, "Shield"}};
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
    String list = "Steve has the following purchases:\n-\n[ Sword of Fire\n[ Sword x2\n[ Shield\n-\n".replace("-", "-".repeat(36));
    assertEquals(list + list, run("purchases Steve") + run("purchases UUID:" + STEVE));
  }

  @Test
  void purchasesErrors() {
    String expected = "[POINTS] Not enough arguments!\n[POINTS] Failed to find user! This command is case sensitive!\n"
        + "[POINTS] This user has no purchases or does not exist.\n";
    assertEquals(expected, run("purchases") + run("purchases steve") + run("purchases Alex") + run("Alex: purchases Steve"));
  }
}
