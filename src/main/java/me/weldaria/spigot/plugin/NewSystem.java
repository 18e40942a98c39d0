package me.weldaria.spigot.plugin;

import me.weldaria.spigot.file.CommandFile;
import me.weldaria.spigot.file.OtherFile;
import me.weldaria.spigot.file.SettingsFile;
import me.weldaria.spigot.sql.MySQL;
import me.weldaria.spigot.sql.SQLGetter;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: writes the default config files on first start, reads them, connects
 * to MySQL and creates the tables of the enabled features.
 */
public class NewSystem extends JavaPlugin
{
    private static MySQL mySQL;

    @Override
    public void onEnable()
    {
        saveResource("commands.yml", false);
        saveResource("other.yml", false);
        saveResource("settings.yml", false);
        CommandFile.load(getDataFolder());
        OtherFile.load(getDataFolder());
        SettingsFile.load(getDataFolder());
        mySQL = new MySQL(SettingsFile.getHost(), SettingsFile.getPort(), SettingsFile.getDatabase(), SettingsFile.getUser(), SettingsFile.getPassword());
        new SQLGetter().createTables();
    }

    public static MySQL getMySQL()
    {
        return mySQL;
    }
}
