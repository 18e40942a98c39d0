// Stand-in for the Bukkit API's Bukkit class: only the console sender that the plug-in calls.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit
{
    private static final ConsoleCommandSender CONSOLE = new ConsoleCommandSender();

    public static ConsoleCommandSender getConsoleSender()
    {
        return CONSOLE;
    }
}
