// Stand-in for a Bukkit server: loads every plugins/*.jar of the folder it is started in by its
// plugin.yml, enables it, and disables it on "stop" typed at the console or at the end of input.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class StandInServer
{
    public static void main(String[] args) throws Exception
    {
        File pluginsFolder = new File("plugins");
        File[] jars = pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        List<JavaPlugin> enabled = new ArrayList<>();
        for(File jar : jars == null ? new File[0] : jars)
        {
            try
            {
                JavaPlugin plugin = load(jar, pluginsFolder);
                plugin.onEnable();
                enabled.add(plugin);
                System.out.println("Enabled " + jar.getName());
            }
            catch (Throwable t)
            {
                System.out.println("Error occurred while enabling " + jar.getName());
                t.printStackTrace(System.out);
            }
        }
        System.out.println("Done. Type stop to stop the server.");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while((line = console.readLine()) != null && !line.trim().equals("stop"))
            System.out.println("Unknown command. Type stop to stop the server.");
        for(JavaPlugin plugin : enabled)
            plugin.onDisable();
        System.exit(0);
    }

    /**
     * Loads the plug-in in a jar, or in a folder that holds plugin.yml, without enabling it. Its
     * data folder is pluginsFolder/name, with the name from plugin.yml.
     */
    public static JavaPlugin load(File source, File pluginsFolder) throws Exception
    {
        URLClassLoader loader = new URLClassLoader(new URL[] { source.toURI().toURL() }, StandInServer.class.getClassLoader());
        Map<?, ?> description;
        try(InputStream in = loader.findResource("plugin.yml").openStream())
        {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")));
        return plugin;
    }
}
