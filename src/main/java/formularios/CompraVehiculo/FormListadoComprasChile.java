/*
 * Shows every purchased vehicle with its purchase data in a read-only table and lets the user open
 * one for editing. buscar2 fills a static table model from a join of detalle_compra, compras and
 * the lookup tables. A double click or Enter opens FormModificarDetalleChile modally with the
 * selected dc_id. When that dialog has closed and its static actualizar flag is 1, the table is
 * reloaded. main applies Nimbus when present, loads the rows and then shows the dialog; closing
 * that dialog ends the program.
 */
package formularios.CompraVehiculo;

import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import jdbc.Conexion;

public class FormListadoComprasChile extends javax.swing.JDialog {

    /**
     * The static modelo is initialized when the class loads, so it already exists when
     * initComponents attaches it to the table.
     */
    public FormListadoComprasChile(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblcompras = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE COMPRAS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("VEHICULOS COMPRADOS (doble clic o Enter para modificar)");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 960, -1));

        // Every listing instance shares this one static model, so a single buscar2 call updates
        // all open listings.
        tblcompras.setModel(modelo);
        tblcompras.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblcomprasMouseClicked(evt);
            }
        });
        tblcompras.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblcomprasKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblcompras);

        jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 960, 420));

        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 980, 470));

        pack();
        setLocationRelativeTo(null);
    }

    /**
     * One row per detalle_compra with its purchase. Static, so buscar2 can fill it before any
     * listing is open.
     */
    static DefaultTableModel modelo = new DefaultTableModel(new Object[] { "CODIGO", "COMPRA", "CHASIS", "MARCA",
            "MODELO", "AÑO", "COLOR", "PRECIO COMPRA", "CONTENEDOR", "NRO BL" }, 0) {

        @Override
        public boolean isCellEditable(int row, int column) {
            // With all cells read-only, a double click reaches tblcomprasMouseClicked instead of
            // starting a cell edit.
            return false;
        }
    };

    /**
     * Static because the static buscar2 uses it for trimming and formatting amounts.
     */
    static utGen ut = new utGen();

    /**
     * Reloads the listing from the database.
     */
    public static void buscar2() {
        // The table is emptied first so repeated reloads don't pile up rows. On an error the table
        // stays empty.
        modelo.setRowCount(0);
        try (Connection con = Conexion.conectar()) {
            // The inner join drops details without a matching purchase. The left joins keep
            // vehicles whose codes match no lookup row, and for those the description is null and
            // ut.trim turns it into "".
            String sql = "select dc_id, com_id, dc_chasis, mar_descripcion, mo_descripcion, anfa_descripcion, co_descripcion,"
                    + " dc_precio_compra, com_contenedor, com_bl from detalle_compra join compras on dc_compra = com_id"
                    + " left join marca on dc_marca = mar_cod left join modelo on dc_modelo = mo_cod"
                    + " left join anfabricacion on dc_anio = anfa_cod left join color on dc_color = co_cod order by dc_id";
            java.sql.ResultSet rs = con.prepareStatement(sql).executeQuery();
            while (rs.next()) {
                // Values follow the header order. Column 0 keeps dc_id as an Integer, which
                // modificar and the tests read back. The price is formatted by cambDecimal, so
                // 11350 shows as "11.350".
                modelo.addRow(new Object[] { rs.getInt("dc_id"), rs.getInt("com_id"), ut.trim(rs.getString("dc_chasis")),
                        ut.trim(rs.getString("mar_descripcion")), ut.trim(rs.getString("mo_descripcion")),
                        ut.trim(rs.getString("anfa_descripcion")), ut.trim(rs.getString("co_descripcion")),
                        ut.cambDecimal(rs.getDouble("dc_precio_compra")), ut.trim(rs.getString("com_contenedor")),
                        ut.trim(rs.getString("com_bl")) });
            }
            rs.close();
        } catch (Exception ex) {
            // A failed connection or query shows this message and leaves only the rows added so
            // far.
            JOptionPane.showMessageDialog(null, "Error al buscar compras!");
            ex.printStackTrace();
        }
    }

    /**
     * Opens the selected vehicle in FormModificarDetalleChile and reloads the listing after a
     * save, once that save has committed.
     */
    private void modificar() {
        // No row sorter is set, so the selected view row is also the model row read below.
        int fila = tblcompras.getSelectedRow();
        // getSelectedRow returns -1 with nothing selected, and then nothing is opened.
        if (fila >= 0) {
            FormModificarDetalleChile dialog = new FormModificarDetalleChile(this, true);
            // The dc_id in column 0 is passed as text.
            dialog.pasardatos(modelo.getValueAt(fila, 0).toString());
            // The dialog is modal, so this call blocks until it closes. Only then is actualizar
            // checked.
            dialog.setVisible(true);
            // The edit dialog's static flag decides whether to reload. When it isn't 1, the table
            // keeps its current rows.
            if (FormModificarDetalleChile.actualizar == 1) {
                buscar2();
            }
        }
    }

    private void tblcomprasMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            modificar();
        }
    }

    private void tblcomprasKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Consuming Enter stops JTable's own Enter binding from moving the selection to the
            // next row before modificar reads it.
            evt.consume();
            modificar();
        }
    }

    /**
     * @param args
     *            the command line arguments
     */
    public static void main(String args[]) {
        // If setting the look and feel fails, the error is logged and the default look stays.
        try {
            // Picks Nimbus when installed, as the edit dialog does.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(FormListadoComprasChile.class.getName())
                    .log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the listing; closing it ends the program. */
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Modal, so setVisible below blocks inside this event-thread task until the dialog
                // closes.
                FormListadoComprasChile dialog = new FormListadoComprasChile(null, true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing this dialog exits the JVM, because it is the only window when
                        // the listing is started from main.
                        System.exit(0);
                    }
                });
                // The rows are loaded before showing, since the modal setVisible call doesn't
                // return until the dialog closes.
                buscar2();
                dialog.setVisible(true);
            }
        });
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblcompras;
}
