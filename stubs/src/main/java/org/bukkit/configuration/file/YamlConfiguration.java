// Stand-in for the Bukkit API's YamlConfiguration: reads a YAML file with SnakeYAML; a dotted path
// such as Command.Ban.Enabled names nested keys.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration
{
    private final Map<?, ?> root;

    private YamlConfiguration(Map<?, ?> root)
    {
        this.root = root;
    }

    public static YamlConfiguration loadConfiguration(File file)
    {
        // A missing or unreadable file throws here, unlike Bukkit, which logs the error and
        // returns an empty configuration.
        try(Reader reader = Files.newBufferedReader(file.toPath()))
        {
            Map<?, ?> root = new Yaml().load(reader);
            return new YamlConfiguration(root == null ? Map.of() : root);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public Object get(String path)
    {
        Object value = root;
        for(String key : path.split("\\."))
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    public boolean getBoolean(String path)
    {
        return get(path) instanceof Boolean value && value;
    }

    public int getInt(String path)
    {
        return get(path) instanceof Number value ? value.intValue() : 0;
    }

    public String getString(String path)
    {
        Object value = get(path);
        return value == null ? null : value.toString();
    }
}
