package jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A connection in autocommit and the statement that executeSqlPs prepares on it; the caller
 * fills and executes stmt, then calls desconecta.
 */
public class DB {

    private static Connection con;
    public static PreparedStatement stmt;

    public static void conecta() throws SQLException {
        con = Conexion.conectar();
    }

    public static void executeSqlPs(String sql) throws SQLException {
        stmt = con.prepareStatement(sql);
    }

    public static void desconecta() {
        try {
            if (stmt != null) {
                stmt.close();
            }
            if (con != null) {
                con.close();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        stmt = null;
        con = null;
    }
}
