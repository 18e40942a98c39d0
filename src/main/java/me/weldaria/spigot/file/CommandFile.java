/*
 * Keeps the parsed commands.yml in a static field that load fills; getBooleanPath reads a dotted
 * path from it, so load must run first or the field is still null.
 */
package me.weldaria.spigot.file;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Reads commands.yml in the plug-in's data folder.
 */
public class CommandFile
{
    private static YamlConfiguration config;

    public static void load(File dataFolder)
    {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "commands.yml"));
    }

    public static boolean getBooleanPath(String path)
    {
        return config.getBoolean(path);
    }
}
