/*
 * Keeps one static Connection so several statements can run in one transaction. The order of calls
 * is conectar, autocommit(false), statements on getConn(), then commit or rollback, and close
 * last.
 */
package jdbc;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * One shared connection for a transaction: conectar, autocommit(false), work on getConn(),
 * then commit or rollback, and close.
 */
public class CadConexion {

    /**
     * Shared by every caller. autocommit and commit throw NullPointerException if conectar has not
     * run since the last close.
     */
    private static Connection conn;

    public static void conectar() throws SQLException {
        conn = Conexion.conectar();
    }

    public static void autocommit(boolean valor) throws SQLException {
        conn.setAutoCommit(valor);
    }

    public static Connection getConn() {
        return conn;
    }

    public static void commit() throws SQLException {
        conn.commit();
    }

    /**
     * Ignores a null connection and only prints a SQLException, so it can be called from a catch
     * block without throwing.
     */
    public static void rollback() {
        try {
            if (conn != null) {
                conn.rollback();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    public static void close() {
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        // Set to null even when closing failed, so the next transaction must call conectar again.
        conn = null;
    }
}
