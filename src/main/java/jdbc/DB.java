package jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The statement a caller prepares into stmt, fills and executes; desconecta closes it.
 */
public class DB {

    public static PreparedStatement stmt;

    public static void desconecta() {
        try {
            if (stmt != null) {
                stmt.close();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        stmt = null;
    }
}
