package me.weldaria.spigot.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The connection to the MySQL database named in settings.yml. It is opened on first use and
 * opened again once closed; a failure to connect is the SQLException of getConnection.
 */
public class MySQL
{
    private final String url;
    private final String user;
    private final String password;
    private Connection connection;

    public MySQL(String host, int port, String database, String user, String password)
    {
        this.url = "jdbc:mysql://" + host + ":" + port + "/" + database;
        this.user = user;
        this.password = password;
    }

    public Connection getConnection() throws SQLException
    {
        if(connection == null || connection.isClosed())
            connection = DriverManager.getConnection(url, user, password);
        return connection;
    }
}
