// Stand-in for the Bukkit API's console sender: prints each message on the server's console.
package org.bukkit.command;

public class ConsoleCommandSender
{
    public void sendMessage(String message)
    {
        System.out.println(message);
    }
}
