package me.weldaria.spigot.sql;

import java.util.Locale;

/**
 * The tables that SQLGetter.createTables creates; each name is the constant's name in lower case.
 */
public enum SQLTables
{
    CURRENCY, BAN, BANNEDPLAYERS, BANIP, BANNEDIPS, IP_STORAGE, MAINTENANCE_PLAYER, MAINTENANCE_ROLE, MAINTENANCE,
    MUTE, MUTEDPLAYERS, KICK, MUTEIP, MUTEDIPS, PLAYTIME, PLAYTIMEREWARD, ROLE, STATS, WARN;

    public String getTableName()
    {
        return name().toLowerCase(Locale.ROOT);
    }
}
