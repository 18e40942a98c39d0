/*
 * Parses settings.yml once into a static field and exposes readers for fixed dotted paths: the
 * prefix and two switches under Settings, and the connection values under MySQL that NewSystem
 * passes to the MySQL constructor. Every reader needs load to have run first. A switch that is
 * absent or not a boolean reads as false, and an absent text key reads as null.
 */
package me.weldaria.spigot.file;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Reads settings.yml in the plug-in's data folder: the prefix, the switches and the MySQL
 * connection.
 */
public class SettingsFile
{
    private static YamlConfiguration config;

    public static void load(File dataFolder)
    {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "settings.yml"));
    }

    public static String getPrefix()
    {
        return config.getString("Settings.Prefix");
    }

    public static boolean getSaveIPs()
    {
        return config.getBoolean("Settings.SaveIPs");
    }

    public static boolean getNewPermActivated()
    {
        return config.getBoolean("Settings.NewPermissionSystem");
    }

    public static String getHost()
    {
        return config.getString("MySQL.Host");
    }

    /**
     * With no defaults set on the configuration, a missing or non-numeric port reads as 0.
     */
    public static int getPort()
    {
        return config.getInt("MySQL.Port");
    }

    public static String getDatabase()
    {
        return config.getString("MySQL.Database");
    }

    public static String getUser()
    {
        return config.getString("MySQL.User");
    }

    public static String getPassword()
    {
        return config.getString("MySQL.Password");
    }
}
