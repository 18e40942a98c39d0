/*
 * Creates the plugin's MySQL tables and reads and writes single columns of rows chosen by their
 * UUID column, getting a fresh connection from NewSystem.getMySQL() on every call. createTables
 * issues CREATE TABLE IF NOT EXISTS only for the features switched on in the command, settings and
 * other config files. The other methods query tables that createTables makes, so it has to run
 * first; against a missing table their SQLException is rethrown as a RuntimeException. Every
 * setter and getter first calls contains(uuid, table). Setters then update the existing row or
 * fall back to the matching create overload, and getters return a type-specific default when no
 * row exists.
 */
package me.weldaria.spigot.sql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.weldaria.spigot.file.CommandFile;
import me.weldaria.spigot.file.OtherFile;
import me.weldaria.spigot.file.SettingsFile;
import me.weldaria.spigot.plugin.NewSystem;

import org.bukkit.Bukkit;

/**
 * Holds no fields, so any instance behaves the same and calls share nothing but the connection
 * handed out by NewSystem.getMySQL().
 */
public class SQLGetter
{
        // Erstellt Tables

    public void createTables()
    {
        // One try covers every statement, so the first SQLException skips all tables after it.
        // Tables created before the failure stay in place, and the error is only reported to the
        // console, not rethrown.
        try
        {
            // AMOUNT is DOUBLE(40,2), so MySQL keeps two decimal places; a setDouble of 10.5 on
            // this table reads back as 10.50.
            if(CommandFile.getBooleanPath("Command.Currency.Enabled.Currency"))
            {
                String sql = "CREATE TABLE IF NOT EXISTS currency (UUID VARCHAR(40),AMOUNT DOUBLE(40,2))";
                PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                ps.executeUpdate();
            }
            if(CommandFile.getBooleanPath("Command.Ban.Enabled"))
            {
                // Durations and dates are VARCHAR columns, so they are stored and compared as
                // text, not as SQL dates. bannedplayers is a separate one-column table of UUIDs
                // created in the same step.
                String sql = "CREATE TABLE IF NOT EXISTS ban (UUID VARCHAR(40),PUNISHMENT_COUNT INT(10),UUID_BANNED_OF VARCHAR(40),UUID_UNBAN_OF VARCHAR(40),REASON VARCHAR(100),DURATE VARCHAR(40),DATE_OF_BAN VARCHAR(40),DATE_OF_BAN_ENDS VARCHAR(40))";
                PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                ps.executeUpdate();
                sql = "CREATE TABLE IF NOT EXISTS bannedplayers (UUID VARCHAR(40))";
                ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                ps.executeUpdate();
            }
            if(CommandFile.getBooleanPath("Command.BanIP.Enabled"))
            {
                // Keyed by an IP column instead of UUID, so the UUID-based methods below cannot
                // address these rows; contains(field, value, table) with "IP" can.
                String sql = "CREATE TABLE IF NOT EXISTS banip (IP VARCHAR(40),PUNISHMENT_COUNT INT(10),UUID_BANNED_OF VARCHAR(40),UUID_UNBAN_OF VARCHAR(40),REASON VARCHAR(100),DURATE VARCHAR(40),DATE_OF_BAN VARCHAR(40),DATE_OF_BAN_ENDS VARCHAR(40))";
                PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                ps.executeUpdate();
                sql = "CREATE TABLE IF NOT EXISTS bannedips (IP VARCHAR(40))";
                ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                ps.executeUpdate();
            }
            // Gated by a settings flag rather than a command flag, so it exists independently of
            // any ban or mute feature.
            if(SettingsFile.getSaveIPs())
            {
                String sql = "CREATE TABLE IF NOT EXISTS ip_storage (IP VARCHAR(40),UUID VARCHAR(40))";
                PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                ps.executeUpdate();
            }
            if(CommandFile.getBooleanPath("Command.Maintenance.Enabled"))
            {
                String sql = "CREATE TABLE IF NOT EXISTS maintenance_player (UUID VARCHAR(40),UUID_ADDED_OF VARCHAR(40),ADDED_DATE VARCHAR(40))";
                PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                ps.executeUpdate();
                // maintenance_role needs both the maintenance command and the new permission
                // system; with either one off, only maintenance_player and maintenance exist.
                if(SettingsFile.getNewPermActivated())
                {
                    sql = "CREATE TABLE IF NOT EXISTS maintenance_role (ROLE VARCHAR(40),UUID_ADDED_OF VARCHAR(40),ADDED_DATE VARCHAR(40))";
                    ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                    ps.executeUpdate();
                }
                // Holds a single STATUS column and no UUID, so the UUID-keyed setters and getters
                // cannot be used on it.
                sql = "CREATE TABLE IF NOT EXISTS maintenance (STATUS INT(1))";
                ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                ps.executeUpdate();
            }
            if(CommandFile.getBooleanPath("Command.Mute.Enabled"))
            {
                String sql = "CREATE TABLE IF NOT EXISTS mute (UUID VARCHAR(40),PUNISHMENT_COUNT INT(10),UUID_MUTED_OF VARCHAR(40),UUID_UNMUTE_OF VARCHAR(40),REASON VARCHAR(100),DURATE VARCHAR(40),DATE_OF_MUTE VARCHAR(40),DATE_OF_MUTE_ENDS VARCHAR(40))";
                PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                ps.executeUpdate();
                sql = "CREATE TABLE IF NOT EXISTS mutedplayers (UUID VARCHAR(40))";
                ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                ps.executeUpdate();
            }
            if(CommandFile.getBooleanPath("Command.Kick.Enabled"))
            {
                String sql = "CREATE TABLE IF NOT EXISTS kick (UUID VARCHAR(40),PUNISHMENT_COUNT INT(10),UUID_KICK_OF VARCHAR(40),REASON VARCHAR(40),DATE_OF_KICK VARCHAR(40))";
                PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                ps.executeUpdate();
            }
            if(CommandFile.getBooleanPath("Command.MuteIP.Enabled"))
            {
                String sql = "CREATE TABLE IF NOT EXISTS muteip (IP VARCHAR(40),PUNISHMENT_COUNT INT(10),UUID_MUTED_OF VARCHAR(40),UUID_UNMUTE_OF VARCHAR(40),REASON VARCHAR(100),DURATE VARCHAR(40),DATE_OF_MUTE VARCHAR(40),DATE_OF_MUTE_ENDS VARCHAR(40))";
                PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                ps.executeUpdate();
                sql = "CREATE TABLE IF NOT EXISTS mutedips (IP VARCHAR(40))";
                ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                ps.executeUpdate();
            }
            if(CommandFile.getBooleanPath("Command.PlayTime.Enabled"))
            {
                String sql = "CREATE TABLE IF NOT EXISTS playtime (UUID VARCHAR(40),MINUTES INT(20))";
                PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                ps.executeUpdate();
                // Created only when both the playtime command and the reward option are enabled.
                // Its column order is MINUTES, UUID, which does not matter because every INSERT
                // below names its columns.
                if(OtherFile.getBooleanPath("Other.PlayTimeReward.Enabled"))
                {
                    sql = "CREATE TABLE IF NOT EXISTS playtimereward (MINUTES INT(20), UUID VARCHAR(40))";
                    ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                    ps.executeUpdate();
                }
            }
            // Requires the new permission system and the role command together.
            if(SettingsFile.getNewPermActivated() && CommandFile.getBooleanPath("Command.Role.Enabled"))
            {
                String sql = "CREATE TABLE IF NOT EXISTS role (UUID VARCHAR(40),ROLE_END VARCHAR(40),LAST_ROLE VARCHAR(100),TEMPORARY_ROLE VARCHAR(100))";
                PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                ps.executeUpdate();
            }
            // The stats table is the only one created unconditionally, on every call.
            String sql = "CREATE TABLE IF NOT EXISTS stats (UUID VARCHAR(40),KILLS INT(40),DEATHS INT(40))";
            PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
            ps.executeUpdate();
            if(CommandFile.getBooleanPath("Command.Warn.Enabled"))
            {
                sql = "CREATE TABLE IF NOT EXISTS warn (UUID VARCHAR(40),PUNISHMENT_COUNT INT(10),UUID_WARN_OF VARCHAR(40),REASON VARCHAR(100),DATE_OF_WARN VARCHAR(40))";
                ps = NewSystem.getMySQL().getConnection().prepareStatement(sql);
                ps.executeUpdate();
            }
        }
        catch (SQLException e)
        {
            // Only the prefix and a fixed text are printed; the SQLException's own message is
            // dropped.
            Bukkit.getConsoleSender().sendMessage(SettingsFile.getPrefix() + " §cEs ist ein Fehler beim erstellen der MySQL Tables aufgetreten!");
        }
    }
        // Boolean Return auf folgendes

    public boolean contains(UUID uuid, SQLTables table)
    {
        // True as soon as one row with this UUID exists. Every setter, getter, create and delete
        // relies on it, so each of those calls costs at least two round trips.
        try(final PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement("SELECT * FROM " + table.getTableName() + " WHERE UUID=?"))
        {
            ps.setString(1, uuid.toString());

            final ResultSet set = ps.executeQuery();
            return set.next();

        }
        catch (SQLException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same existence test on any column given as a string value, for example a ban looked up by
     * IP; the field text becomes part of the SQL itself, while only the value is bound.
     */
    public boolean contains(String field, String value, SQLTables table)
    {
        try(final PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement("SELECT * FROM " + table.getTableName() + " WHERE " + field + "=?"))
        {
            ps.setString(1, value);

            final ResultSet set = ps.executeQuery();
            return set.next();

        }
        catch (SQLException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Integer variant, binding the value with setInt for numeric columns such as PUNISHMENT_COUNT.
     */
    public boolean contains(String field, int value, SQLTables table)
    {
        try(final PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement("SELECT * FROM " + table.getTableName() + " WHERE " + field + "=?"))
        {
            ps.setInt(1, value);

            final ResultSet set = ps.executeQuery();
            return set.next();

        }
        catch (SQLException e)
        {
            throw new RuntimeException(e);
        }
    }
        // Löscht File

    public void delete(UUID uuid, SQLTables table)
    {
        // Skips the DELETE when no row matches; when several rows share the UUID, all of them are
        // removed.
        if(contains(uuid, table))
        {
            try(final PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement("DELETE FROM " + table.getTableName() + " WHERE UUID=?"))
            {
                ps.setString(1, uuid.toString());
                ps.executeUpdate();

            }
            catch (SQLException e)
            {
                // Failures here, as everywhere but in createTables, are rethrown unchecked, so
                // they reach the caller.
                throw new RuntimeException(e);
            }
        }
    }
        // Erstellt ein File (bei einem Return von true existiert das File nicht)

    public boolean create(UUID uuid, String field, String value, SQLTables table)
    {
        // Inserts only when the UUID has no row yet. If it does, nothing is written and false is
        // returned, so create(u, "KILLS", 5, stats) on an existing row leaves KILLS unchanged;
        // setInteger is the call that overwrites.
        if(!contains(uuid, table))
        {
            // Names just UUID and the one field, so every other column of the new row gets the
            // table's default.
            final String sql = "INSERT INTO " + table.getTableName() + " (UUID," + field + ") VALUES (?,?)";
            try(final PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                ps.setString(1, uuid.toString());
                ps.setString(2, value);
                ps.executeUpdate();
                return true;
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        }
        return false;
    }
        // Setzt den Wert eines Files

    public void setString(UUID uuid, String field, String value, SQLTables table)
    {
        // Acts as an upsert: an existing row is updated in place, otherwise the row is created
        // through create, whose boolean result is discarded. The UPDATE changes every row carrying
        // this UUID.
        if(contains(uuid, table))
        {
            final String sql = "UPDATE " + table.getTableName() + " SET " + field + "=? WHERE UUID=?";
            try(final PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                ps.setString(1, value);
                ps.setString(2, uuid.toString());
                ps.executeUpdate();
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        } else create(uuid, field, value, table);
    }
        // Liest den Wert aus einem File

    public String getString(UUID uuid, String field, SQLTables table)
    {
        // The row is checked first and then selected in a second query. A row removed between the
        // two leaves rs.next() false and falls through to the empty-string default.
        if(contains(uuid, table))
        {
            final String sql = "SELECT " + field + " FROM " + table.getTableName() + " WHERE UUID=?";
            try(final PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                ps.setString(1, uuid.toString());
                final ResultSet rs = ps.executeQuery();
                // rs.getString(field) looks the column up by its label, so field must be a plain
                // column name; an SQL NULL comes back as null, not as "".
                if(rs.next())
                    return rs.getString(field);
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        }
        // A missing row and a stored empty string both produce "", so callers cannot tell them
        // apart from this value alone.
        return "";
    }

    /**
     * Returns the given column from every row of the table, read by index 1. Without ORDER BY the
     * row order is whatever the database returns, duplicates are kept, and an empty table yields
     * an empty list.
     */
    public List<String> getStringList(String field, SQLTables table)
    {
        List<String> list = new ArrayList<>();
        try(final PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement("SELECT " + field + " FROM " + table.getTableName()))
        {
            final ResultSet rs = ps.executeQuery();
            while (rs.next())
            {
                list.add(rs.getString(1));
            }
        }
        catch (SQLException e)
        {
            throw new RuntimeException(e);
        }
        return list;
    }
        // Erstellt ein File (bei einem Return von true existiert das File nicht)

    public boolean create(UUID uuid, String field, float value, SQLTables table)
    {
        // Float counterpart of create(String); same rule of inserting only when the UUID is absent
        // and returning false otherwise.
        if(!contains(uuid, table))
        {
            final String sql = "INSERT INTO " + table.getTableName() + " (UUID," + field + ") VALUES (?,?)";
            try(final PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                ps.setString(1, uuid.toString());
                ps.setFloat(2, value);
                ps.executeUpdate();
                return true;
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        }
        return false;
    }
        // Setzt den Wert eines Files

    public void setFloat(UUID uuid, String field, float value, SQLTables table)
    {
        // Upsert for float values. The value is bound with setFloat, so it carries float precision
        // even when the column is DOUBLE.
        if(contains(uuid, table))
        {
            final String sql = "UPDATE " + table.getTableName() + " SET " + field + "=? WHERE UUID=?";
            try(final PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                ps.setFloat(1, value);
                ps.setString(2, uuid.toString());
                ps.executeUpdate();
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        } else create(uuid, field, value, table);
    }
        // Liest den Wert aus einem File

    public Float getFloat(UUID uuid, String field, SQLTables table)
    {
        // Returns 0f both when no row exists and when the stored value is 0 or SQL NULL, because
        // JDBC's getFloat maps NULL to 0.
        if(contains(uuid, table))
        {
            final String sql = "SELECT " + field + " FROM " + table.getTableName() + " WHERE UUID=?";
            try(final PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                ps.setString(1, uuid.toString());
                final ResultSet rs = ps.executeQuery();
                if(rs.next())
                    return rs.getFloat(field);
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        }
        return 0f;
    }
        // Erstellt ein File (bei einem Return von true existiert das File nicht)

    public boolean create(UUID uuid, String field, double value, SQLTables table)
    {
        // Double counterpart of create; used for columns such as currency.AMOUNT, where MySQL
        // rounds the bound value to the column's two decimals.
        if(!contains(uuid, table))
        {
            String sql = "INSERT INTO " + table.getTableName() + " (UUID," + field + ") VALUES (?,?)";
            try(PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                ps.setString(1, uuid.toString());
                ps.setDouble(2, value);
                ps.executeUpdate();
                return true;
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        }
        return false;
    }
        // Setzt den Wert eines Files

    public void setDouble(UUID uuid, String field, double value, SQLTables table)
    {
        // Upsert for doubles: update if the UUID has a row, else insert through create(UUID,
        // String, double, SQLTables).
        if(contains(uuid, table))
        {
            String sql = "UPDATE " + table.getTableName() + " SET " + field + "=? WHERE UUID=?";
            try(PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                ps.setDouble(1, value);
                ps.setString(2, uuid.toString());
                ps.executeUpdate();
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        } else create(uuid, field, value, table);
    }
        // Liest den Wert aus einem File

    public Double getDouble(UUID uuid, String field, SQLTables table)
    {
        // Reads one double. A missing row, SQL NULL and a stored zero all come back as 0.0.
        if(contains(uuid, table))
        {
            String sql = "SELECT " + field + " FROM " + table.getTableName() + " WHERE UUID=?";
            try(PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                ps.setString(1, uuid.toString());
                ResultSet rs = ps.executeQuery();
                if(rs.next())
                    return rs.getDouble(field);
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        }
        return 0.00;
    }
        // Erstellt ein File (bei einem Return von true existiert das File nicht)

    public boolean create(UUID uuid, String field, long value, SQLTables table)
    {
        if(!contains(uuid, table))
        {
            // From this overload on, the inserts use MySQL's INSERT IGNORE, which turns errors
            // such as duplicate keys into warnings. The method then still returns true even if no
            // row was added.
            String sql = "INSERT IGNORE INTO " + table.getTableName() + " (UUID," + field + ") VALUES (?,?)";
            try(PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                ps.setString(1, uuid.toString());
                ps.setLong(2, value);
                ps.executeUpdate();
                return true;
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        }
        return false;
    }
        // Setzt den Wert eines Files

    public void setLong(UUID uuid, String field, long value, SQLTables table)
    {
        // Upsert for long values, bound with setLong. Whether the number fits depends on the
        // column type, for example INT(20) for playtime minutes.
        if(contains(uuid, table))
        {
            String sql = "UPDATE " + table.getTableName() + " SET " + field + "=? WHERE UUID=?";
            try(PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                ps.setLong(1, value);
                ps.setString(2, uuid.toString());
                ps.executeUpdate();
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        } else create(uuid, field, value, table);
    }
        // Liest den Wert aus einem File

    public Long getLong(UUID uuid, String field, SQLTables table)
    {
        // Returns 0L when the row is missing or the column is NULL, the same as a stored zero.
        if(contains(uuid, table))
        {
            String sql = "SELECT " + field + " FROM " + table.getTableName() + " WHERE UUID=?";
            try(PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                ps.setString(1, uuid.toString());
                ResultSet rs = ps.executeQuery();
                if(rs.next())
                    return rs.getLong(field);
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        }
        return 0L;
    }
        // Erstellt ein File (bei einem Return von true existiert das File nicht)

    public boolean create(UUID uuid, String field, int value, SQLTables table)
    {
        if(!contains(uuid, table))
        {
            // Int variant of the INSERT IGNORE create; it is the fallback of setInteger, as for
            // counters like KILLS, DEATHS or PUNISHMENT_COUNT.
            String sql = "INSERT IGNORE INTO " + table.getTableName() + " (UUID," + field + ") VALUES (?,?)";
            try(PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                ps.setString(1, uuid.toString());
                ps.setInt(2, value);
                ps.executeUpdate();
                return true;
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        }
        return false;
    }
        // Setzt den Wert eines Files

    public void setInteger(UUID uuid, String field, int value, SQLTables table)
    {
        // Upsert for ints. Calling setInteger(u, "DEATHS", 3, stats) on a new player inserts a row
        // with DEATHS = 3 and KILLS left at the table default.
        if(contains(uuid, table))
        {
            String sql = "UPDATE " + table.getTableName() + " SET " + field + "=? WHERE UUID=?";
            try(PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                ps.setInt(1, value);
                ps.setString(2, uuid.toString());
                ps.executeUpdate();
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        } else create(uuid, field, value, table);
    }
        // Liest den Wert aus einem File

    public Integer getInteger(UUID uuid, String field, SQLTables table)
    {
        // Returns 0 for a missing row or NULL column, so a counter that has never been written
        // reads as 0 and can be incremented from there.
        if(contains(uuid, table))
        {
            String sql = "SELECT " + field + " FROM " + table.getTableName() + " WHERE UUID=?";
            try(PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                ps.setString(1, uuid.toString());
                ResultSet rs = ps.executeQuery();
                if(rs.next())
                    return rs.getInt(field);
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        }
        return 0;
    }
        // Erstellt ein File (bei einem Return von true existiert das File nicht)

    public boolean create(UUID uuid, String field, boolean value, SQLTables table)
    {
        if(!contains(uuid, table))
        {
            String sql = "INSERT IGNORE INTO " + table.getTableName() + " (UUID," + field + ") VALUES (?,?)";
            try(PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                ps.setString(1, uuid.toString());
                // Booleans are stored as integers: true as 1, false as 0.
                ps.setInt(2, (value ? 1 : 0));
                ps.executeUpdate();
                return true;
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        }
        return false;
    }
        // Setzt den Wert eines Files

    public void setBoolean(UUID uuid, String field, boolean value, SQLTables table)
    {
        if(contains(uuid, table))
        {
            String sql = "UPDATE " + table.getTableName() + " SET " + field + "=? WHERE UUID=?";
            try(PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                // Writes the same 1 or 0 encoding as create, so getBoolean can read back either
                // path.
                ps.setInt(1, value ? 1 : 0);
                ps.setString(2, uuid.toString());
                ps.executeUpdate();
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        } else create(uuid, field, value, table);
    }
        // Liest den Wert aus einem File

    public boolean getBoolean(UUID uuid, String field, SQLTables table)
    {
        if(contains(uuid, table))
        {
            String sql = "SELECT " + field + " FROM " + table.getTableName() + " WHERE UUID=?";
            try(PreparedStatement ps = NewSystem.getMySQL().getConnection().prepareStatement(sql))
            {
                ps.setString(1, uuid.toString());
                ResultSet rs = ps.executeQuery();
                // Only a stored 1 counts as true; 0, any other number such as 2, and SQL NULL
                // (read as 0) all give false.
                if(rs.next())
                    return rs.getInt(field) == 1;
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        }
        // A missing row reads as false, the same as a stored 0.
        return false;
    }
}
