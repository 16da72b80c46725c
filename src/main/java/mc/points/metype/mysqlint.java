/*
 * Keeps one static JDBC connection, which connect opens at enable and every instance lookup then
 * shares. Each lookup goes through query, which binds its arguments as strings in order and
 * returns the first column of every row. When there are no rows, first returns the text "null",
 * not a null reference.
 */
package mc.points.metype;

import java.sql.*;
import java.util.*;

public class mysqlint {

  static Connection connection;

  // Called at enable; creates the tables when missing.
  public static void connect(String url, String user, String password) {
    try {
      connection = DriverManager.getConnection(url, user, password);
      connection.createStatement().execute("CREATE TABLE IF NOT EXISTS players (uuid VARCHAR(36) PRIMARY KEY, name VARCHAR(16) COLLATE utf8mb4_bin)");
      // SERIAL gives each row an increasing id, and getPurchases sorts by that id.
      connection.createStatement().execute("CREATE TABLE IF NOT EXISTS purchases (id SERIAL, uuid VARCHAR(36), item VARCHAR(255))");
    } catch (SQLException e) {
      throw new IllegalStateException(e);
    }
  }

  // The UUID of the player with this name, case-sensitive, or "UUID:<id>"; "null" if none.
  public String getPlayer(String name) {
    // Both placeholders get the same value, so "UUID:" plus a stored uuid matches by uuid, and
    // anything else matches only by name.
    return first(query("SELECT uuid FROM players WHERE name = ? OR CONCAT('UUID:', uuid) = ?", name, name));
  }

  public String getPlayer(UUID uuid) {
    return first(query("SELECT name FROM players WHERE uuid = ?", uuid.toString()));
  }

  // In the order bought.
  public String[] getPurchases(String uuid) {
    return query("SELECT item FROM purchases WHERE uuid = ? ORDER BY id", uuid);
  }

  private String first(String[] rows) {
    return rows.length == 0 ? "null" : rows[0];
  }

  private String[] query(String sql, String... values) {
    List<String> rows = new ArrayList<>();
    try (PreparedStatement statement = connection.prepareStatement(sql)) {
      for (int i = 0; i < values.length; i++) {
        statement.setString(i + 1, values[i]);
      }
      ResultSet result = statement.executeQuery();
      while (result.next()) {
        rows.add(result.getString(1));
      }
    } catch (SQLException e) {
      throw new IllegalStateException(e);
    }
    return rows.toArray(new String[0]);
  }
}
