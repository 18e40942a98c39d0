/*
 * Each test enables a fresh plug-in in its own temporary plugins folder, then drives SQLGetter
 * directly and checks the database through a separate connection. openStatements compares
 * statement counts on the plug-in's shared connection before and after calls, so a statement left
 * open shows up as a difference. dropTables removes every plug-in table after each test, so table
 * creation always starts from an empty schema.
 */
package me.weldaria.spigot.sql;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import com.mysql.cj.jdbc.JdbcConnection;

import me.weldaria.spigot.plugin.NewSystem;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs against MariaDB: the plug-in is loaded from target/classes by the stand-in server's own
 * loading, with a settings.yml that points at the test database.
 */
class SQLGetterTest
{
    /**
     * Shared by settings and connect, so the plug-in and the test's own connections reach the same
     * database; the port 3306 is repeated in both places.
     */
    private static final String HOST = "127.0.0.1", DATABASE = "test", USER = "root", PASSWORD = "";

    /**
     * A new folder for each test, so the plug-in's data folder starts empty.
     */
    @TempDir
    File plugins;

    private final SQLGetter sql = new SQLGetter();
    /**
     * Random ids so that the two players never share a row.
     */
    private final UUID a = UUID.randomUUID(), b = UUID.randomUUID();

    /**
     * Builds settings.yml in YAML flow style; for example settings(true, false, "wrong") gives
     * SaveIPs: true, NewPermissionSystem: false and the MySQL password 'wrong'.
     */
    private static String settings(boolean saveIPs, boolean newPerm, String password)
    {
        return "Settings: {Prefix: '[NS]', SaveIPs: " + saveIPs + ", NewPermissionSystem: " + newPerm + "}\n"
                + "MySQL: {Host: '" + HOST + "', Port: 3306, Database: " + DATABASE + ", User: " + USER + ", Password: '" + password + "'}\n";
    }

    /** Loads and enables the plug-in; a null commands or other keeps the default file. */
    private void enable(String settings, String commands, String other) throws Exception
    {
        // target/classes must already hold the compiled plug-in and its plugin.yml, because load
        // reads the main class and the data folder name from it.
        JavaPlugin plugin = StandInServer.load(new File("target/classes"), plugins);
        File data = plugin.getDataFolder();
        // Files.writeString does not create missing parent folders.
        data.mkdirs();
        // Written before onEnable, so saveResource, which skips files that already exist, keeps
        // the test's version instead of the default.
        Files.writeString(new File(data, "settings.yml").toPath(), settings);
        if(commands != null)
            Files.writeString(new File(data, "commands.yml").toPath(), commands);
        if(other != null)
            Files.writeString(new File(data, "other.yml").toPath(), other);
        // Each call replaces the static connection holder that NewSystem.getMySQL returns.
        plugin.onEnable();
    }

    private void enableDefaults() throws Exception
    {
        // Both switches on, with the default commands.yml and other.yml copied from the plug-in's
        // resources.
        enable(settings(true, true, PASSWORD), null, null);
    }

    private static Connection connect() throws Exception
    {
        // A new connection each time, separate from the plug-in's, so the helpers never add
        // statements to the count that openStatements reads.
        return new MySQL(HOST, 3306, DATABASE, USER, PASSWORD).getConnection();
    }

    /** The statements that are still open on the plug-in's connection. */
    private static int openStatements() throws Exception
    {
        // getConnection keeps returning the same cached connection while it is open; unwrapping it
        // to MySQL Connector/J's JdbcConnection gives access to the driver's count of statements
        // that are still open.
        return NewSystem.getMySQL().getConnection().unwrap(JdbcConnection.class).getActiveStatementCount();
    }

    /** The plug-in's tables that exist now. */
    private static Set<String> tables() throws Exception
    {
        Set<String> names = new TreeSet<>();
        try(Connection connection = connect(); ResultSet rs = connection.createStatement().executeQuery("SHOW TABLES"))
        {
            while(rs.next())
                names.add(rs.getString(1));
        }
        // Drops any unrelated tables in the test database so that the result can be compared with
        // an exact set.
        names.retainAll(allTableNames());
        return names;
    }

    private static List<String> allTableNames()
    {
        List<String> names = new ArrayList<>();
        for(SQLTables table : SQLTables.values())
            names.add(table.name().toLowerCase(Locale.ROOT));
        return names;
    }

    @AfterEach
    void dropTables() throws Exception
    {
        try(Connection connection = connect())
        {
            // IF EXISTS is needed because only the tables of enabled features were created; all
            // names go into one statement, e.g. "DROP TABLE IF EXISTS currency,ban,...,warn".
            connection.createStatement().executeUpdate("DROP TABLE IF EXISTS " + String.join(",", allTableNames()));
        }
    }

    @Test
    void enablingCreatesTheTablesOfWhatTheConfigSwitchesOn() throws Exception
    {
        // In these three cases the expected sets hold stats every time, role and maintenance_role
        // only when NewPermissionSystem is on, ip_storage only when SaveIPs is on, and
        // playtimereward only when PlayTime is enabled as well.
        enable(settings(false, true, PASSWORD), "Command: {PlayTime: {Enabled: true}, Maintenance: {Enabled: true}, Role: {Enabled: true}}",
                "Other: {PlayTimeReward: {Enabled: true}}");
        assertEquals(Set.of("stats", "playtime", "playtimereward", "maintenance_player", "maintenance_role", "maintenance", "role"), tables());

        // Called by hand between configurations because @AfterEach runs only once the whole test
        // ends.
        dropTables();
        // Loads a new plug-in instance into the same folder; the three files written here
        // overwrite the previous ones.
        enable(settings(true, false, PASSWORD), "Command: {Ban: {Enabled: true}, Maintenance: {Enabled: true}, Role: {Enabled: true}}",
                "Other: {PlayTimeReward: {Enabled: true}}");
        assertEquals(Set.of("stats", "ban", "bannedplayers", "ip_storage", "maintenance_player", "maintenance"), tables());

        dropTables();
        enable(settings(false, false, PASSWORD), "Command: {PlayTime: {Enabled: true}}", "Other: {}");
        assertEquals(Set.of("stats", "playtime"), tables());
    }

    @Test
    void aFailedTableCreationIsReportedOnTheConsole() throws Exception
    {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush and UTF-8 so the § in the message survives when the bytes are decoded below.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try
        {
            // The wrong password makes the connection fail, and enabling is expected to report
            // this rather than throw.
            assertDoesNotThrow(() -> enable(settings(true, true, "wrong"), null, null));
        }
        finally
        {
            // Restored in finally so later tests print to the real console even if enabling fails.
            System.setOut(console);
        }
        // Expects the configured prefix, a space, and then the message including its colour code.
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("[NS] §cEs ist ein Fehler beim erstellen der MySQL Tables aufgetreten!"));
    }

    @Test
    void containsFindsAPlayerByUuidOrColumnValue() throws Exception
    {
        enableDefaults();
        sql.create(a, "REASON", "spam", SQLTables.BAN);
        sql.setInteger(a, "PUNISHMENT_COUNT", 3, SQLTables.BAN);

        assertTrue(sql.contains(a, SQLTables.BAN));
        assertTrue(sql.contains("REASON", "spam", SQLTables.BAN));
        // Matching also works on an integer column value, not only on text.
        assertTrue(sql.contains("PUNISHMENT_COUNT", 3, SQLTables.BAN));
        assertFalse(sql.contains(b, SQLTables.BAN));
        // banip has no UUID column, so the query fails.
        assertThrows(RuntimeException.class, () -> sql.contains(a, SQLTables.BANIP));
    }

    @Test
    void writersInsertAMissingRowAndUpdateAnExistingOne() throws Exception
    {
        enableDefaults();
        // Taken after enabling, so statements opened while tables were created don't affect the
        // comparison at the end.
        int open = openStatements();
        assertTrue(sql.create(a, "REASON", "first", SQLTables.BAN));
        // A second create for an existing row is expected to return false and leave the stored
        // value as "first".
        assertFalse(sql.create(a, "REASON", "other", SQLTables.BAN));
        assertEquals("first", sql.getString(a, "REASON", SQLTables.BAN));
        sql.setString(a, "REASON", "second", SQLTables.BAN);
        assertEquals("second", sql.getString(a, "REASON", SQLTables.BAN));
        // Writing for a player with no row is expected to insert one.
        sql.setString(b, "REASON", "new", SQLTables.BAN);
        assertEquals("new", sql.getString(b, "REASON", SQLTables.BAN));

        sql.setFloat(a, "AMOUNT", 1.5f, SQLTables.CURRENCY);
        sql.setFloat(a, "AMOUNT", 2.5f, SQLTables.CURRENCY);
        assertEquals(2.5f, sql.getFloat(a, "AMOUNT", SQLTables.CURRENCY));
        sql.setDouble(b, "AMOUNT", 1.25, SQLTables.CURRENCY);
        sql.setDouble(b, "AMOUNT", 3.75, SQLTables.CURRENCY);
        assertEquals(3.75, sql.getDouble(b, "AMOUNT", SQLTables.CURRENCY));
        sql.setLong(a, "MINUTES", 5L, SQLTables.PLAYTIME);
        sql.setLong(a, "MINUTES", 90L, SQLTables.PLAYTIME);
        assertEquals(90L, sql.getLong(a, "MINUTES", SQLTables.PLAYTIME));
        sql.setInteger(a, "KILLS", 1, SQLTables.STATS);
        sql.setInteger(a, "KILLS", 2, SQLTables.STATS);
        assertEquals(2, sql.getInteger(a, "KILLS", SQLTables.STATS));

        sql.setBoolean(b, "DEATHS", true, SQLTables.STATS);
        assertTrue(sql.getBoolean(b, "DEATHS", SQLTables.STATS));
        sql.setBoolean(b, "DEATHS", false, SQLTables.STATS);
        // The boolean is stored as an integer: false reads back as 0, and contains can then find
        // that row by the value 0.
        assertEquals(0, sql.getInteger(b, "DEATHS", SQLTables.STATS));
        assertFalse(sql.getBoolean(b, "DEATHS", SQLTables.STATS));
        assertTrue(sql.contains("DEATHS", 0, SQLTables.STATS));
        assertEquals(open, openStatements());
    }

    @Test
    void readersGiveDefaultsNullAndTwoDecimals() throws Exception
    {
        enableDefaults();
        // For a player with no row the readers are expected to give an empty string, zero or
        // false.
        assertEquals("", sql.getString(a, "REASON", SQLTables.BAN));
        assertEquals(0f, sql.getFloat(a, "AMOUNT", SQLTables.CURRENCY));
        assertEquals(0.0, sql.getDouble(a, "AMOUNT", SQLTables.CURRENCY));
        assertEquals(0L, sql.getLong(a, "MINUTES", SQLTables.PLAYTIME));
        assertEquals(0, sql.getInteger(a, "KILLS", SQLTables.STATS));
        assertFalse(sql.getBoolean(a, "DEATHS", SQLTables.STATS));

        sql.create(a, "REASON", "spam", SQLTables.BAN);
        // Once the row exists, a column that was never set reads as null, not as the empty string
        // a missing row gives.
        assertNull(sql.getString(a, "DURATE", SQLTables.BAN));
        sql.setDouble(a, "AMOUNT", 12.345, SQLTables.CURRENCY);
        // 12.345 is expected back as 12.35, rounded to two decimals.
        assertEquals(12.35, sql.getDouble(a, "AMOUNT", SQLTables.CURRENCY));
    }

    @Test
    void aMissingColumnThrows() throws Exception
    {
        enableDefaults();
        sql.setInteger(a, "KILLS", 1, SQLTables.STATS);
        // An unknown column is expected to surface as a RuntimeException both when reading and
        // when writing.
        assertThrows(RuntimeException.class, () -> sql.getString(a, "MISSING", SQLTables.STATS));
        assertThrows(RuntimeException.class, () -> sql.setInteger(a, "MISSING", 1, SQLTables.STATS));
    }

    @Test
    void deleteRemovesOnlyThatPlayersRows() throws Exception
    {
        enableDefaults();
        sql.setInteger(a, "KILLS", 1, SQLTables.STATS);
        sql.setInteger(b, "KILLS", 2, SQLTables.STATS);
        int open = openStatements();
        sql.delete(a, SQLTables.STATS);
        assertFalse(sql.contains(a, SQLTables.STATS));
        assertTrue(sql.contains(b, SQLTables.STATS));
        assertEquals(open, openStatements());
    }

    @Test
    void getStringListReadsOneColumnOfEveryRow() throws Exception
    {
        enableDefaults();
        sql.setString(a, "REASON", "x", SQLTables.BAN);
        sql.setString(b, "REASON", "y", SQLTables.BAN);
        int open = openStatements();
        List<String> reasons = sql.getStringList("REASON", SQLTables.BAN);
        // Sorted because the query gives no row order; this needs the returned list to be mutable.
        reasons.sort(null);
        assertEquals(List.of("x", "y"), reasons);
        assertEquals(open, openStatements());
    }
}
