// Stand-in for the Bukkit API's JavaPlugin: the enable and disable hooks, the data folder that
// the server hands in, and the copying of a resource of the plug-in's jar into that folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public abstract class JavaPlugin
{
    private File dataFolder;

    final void init(File dataFolder)
    {
        this.dataFolder = dataFolder;
    }

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }

    public File getDataFolder()
    {
        return dataFolder;
    }

    public void saveResource(String resourcePath, boolean replace)
    {
        File out = new File(dataFolder, resourcePath);
        if(out.exists() && !replace)
            return;
        try(InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath))
        {
            if(in == null)
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
