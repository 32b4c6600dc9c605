package jdbc;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Opens connections with the settings of conexion.properties (url, user, password).
 */
public class Conexion {

    /**
     * A new connection; the caller closes it.
     */
    public static Connection conectar() throws SQLException {
        Properties p = new Properties();
        try (InputStream in = Conexion.class.getResourceAsStream("/conexion.properties")) {
            p.load(in);
        } catch (Exception ex) {
            throw new SQLException("No se pudo leer conexion.properties", ex);
        }
        return DriverManager.getConnection(p.getProperty("url"), p.getProperty("user"), p.getProperty("password"));
    }
}
