/*
 * Shows a modal dialog for editing one purchase-detail row of a vehicle and saving the changes in
 * a single transaction. pasardatos loads the record by code through DAODetalleCompra, keeps it in
 * detallecompra, fills the seven lookup combos from their tables and fills the cost fields from
 * the record. The update button reads the numeric code in front of each selected combo item and
 * rebuilds the purchase price from the loaded base price plus the cost fields. It then updates
 * detalle_compra and the parent compras row on one connection, which actualizardatos commits or
 * rolls back. The static actualizar flag is reset to 0 when the window opens and set to 1 after an
 * update attempt, so code holding the dialog can read it once the dialog closes.
 */
package formularios.CompraVehiculo;

import Controler.DAODetalleCompra;

import Model.DetalleCompraVO;
import Model.Detalle_compraVO;
import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.jTextFieldDouble;

import jdbc.CadConexion;
import jdbc.Conexion;
import jdbc.DB;

/**
 * Implements InterfaceSeguridad only through Login, which records the user id passed to it.
 */
public class FormModificarDetalleChile extends javax.swing.JDialog  implements InterfaceSeguridad{

    /**
     * User id received through Login; it stays 0 until Login is called.
     */
    private int usuarios=0;
    /**
     * Static, so all instances share one value: it is reset to 0 in formWindowOpened and set to 1
     * by the update button after actualizardatos returns.
     */
    public static int actualizar = 0;

    /**
     * With modal true, a caller that shows this dialog blocks until dispose, so it can read
     * actualizar right after setVisible returns.
     */
    public FormModificarDetalleChile(javax.swing.JDialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Builds every component and places it at fixed pixel positions with AbsoluteLayout. Because
     * cmbColor and txtid_detalle are static, each new dialog reassigns them, and the static
     * members then work on the most recently built dialog.
     */
    @SuppressWarnings("unchecked")
private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        btnactualizar = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        cmbColor = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        jcmarca = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();
        jCmodelo = new javax.swing.JComboBox<>();
        jLabel4 = new javax.swing.JLabel();
        jcfabricacion = new javax.swing.JComboBox<>();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jctipo = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();
        jcprocedencia = new javax.swing.JComboBox<>();
        jLabel8 = new javax.swing.JLabel();
        jcimportador = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        txtid_detalle = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        txtchasis = new javax.swing.JTextField();
        txtDc_garantia = new jTextFieldDouble();
        txtDc_costoflete = new jTextFieldDouble();
        txtDc_desconsolidada = new jTextFieldDouble();
        txtDc_comihansa = new jTextFieldDouble();
        txtDc_docpagajapon = new jTextFieldDouble();
        txtDc_comijose = new jTextFieldDouble();
        txtDc_cominestor = new jTextFieldDouble();
        txtDc_comicontenedor = new jTextFieldDouble();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        txtCompras = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        txtContenedor = new javax.swing.JTextField();
        txtBl = new javax.swing.JTextField();

        // Closing the window only disposes it, so leaving without pressing the button keeps
        // actualizar at the 0 set on open.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("MODIFICAR DATOS");
        // Resetting the flag on open keeps a value of 1 left over from an earlier dialog from
        // being read as a fresh update.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        // Every component below gets an explicit x, y, width and height, so moving or resizing one
        // means editing its AbsoluteConstraints by hand.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        btnactualizar.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        btnactualizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/os_ingresar.png"))); // NOI18N
        btnactualizar.setText("ACTUALIZAR");
        btnactualizar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnactualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnactualizarActionPerformed(evt);
            }
        });
        // Lets the Enter key on the focused button run the same handler as a mouse click.
        btnactualizar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnactualizarKeyPressed(evt);
            }
        });
        jPanel1.add(btnactualizar, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 400, 340, 40));

        jLabel2.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel2.setText("COLOR:");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 200, 100, 25));

        // Both cmbColor listeners delegate to handlers that take no action.
        cmbColor.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                cmbColorFocusGained(evt);
            }
        });
        cmbColor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbColorKeyPressed(evt);
            }
        });
        jPanel1.add(cmbColor, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 200, 230, 30));

        jLabel1.setText("MARCA:");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 80, 100, 25));

        jPanel1.add(jcmarca, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 80, 230, 30));

        jLabel3.setText("MODELO:");
        jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 120, 100, 25));

        jPanel1.add(jCmodelo, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 120, 230, 30));

        jLabel4.setText("AÑO:");
        jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 160, 100, 25));

        jPanel1.add(jcfabricacion, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 160, 230, 30));

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("ACTUALIZAR DATOS");
        jPanel1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 640, -1));

        jLabel6.setText("TIPO:");
        jPanel1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 240, 100, 25));

        jPanel1.add(jctipo, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 240, 230, 30));

        jLabel7.setText("PROCEDENCIA:");
        jPanel1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 280, 100, 25));

        jPanel1.add(jcprocedencia, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 280, 230, 30));

        jLabel8.setText("IMPORTADOR:");
        jPanel1.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 320, 100, 25));

        jPanel1.add(jcimportador, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 320, 230, 30));

        jLabel9.setText("CODIGO:");
        jPanel1.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 60, 20));

        txtid_detalle.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        // Disabled because the id is set only by pasardatos and read back by the update handler as
        // the row to change.
        txtid_detalle.setEnabled(false);
        jPanel1.add(txtid_detalle, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 40, 50, -1));

        jLabel10.setText("CHASIS:");
        jPanel1.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 40, 90, 20));

        // Not editable; pasardatos fills it from the record, and the image button reads it.
        txtchasis.setEditable(false);
        jPanel1.add(txtchasis, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 40, 230, -1));

        jPanel1.add(txtDc_garantia, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 190, 170, -1));

        jPanel1.add(txtDc_costoflete, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 130, 170, -1));

        jPanel1.add(txtDc_desconsolidada, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 160, 170, -1));

        jPanel1.add(txtDc_comihansa, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 250, 170, -1));

        jPanel1.add(txtDc_docpagajapon, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 220, 170, -1));

        jPanel1.add(txtDc_comijose, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 340, 170, -1));

        jPanel1.add(txtDc_cominestor, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 280, 170, -1));

        jPanel1.add(txtDc_comicontenedor, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 310, 170, -1));

        jLabel11.setText("NRO BL:");
        jPanel1.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(375, 100, 140, 20));

        jLabel12.setText("CONTENEDOR");
        jPanel1.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(375, 70, 140, 20));

        jLabel13.setText("DESCONSOLIDADA");
        jPanel1.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 160, 140, 20));

        jLabel14.setText("COST. FLETE");
        jPanel1.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 130, 140, 20));

        jLabel15.setText("GARANTIA");
        jPanel1.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 190, 140, 20));

        jLabel16.setText("DOC PAGA A JAPON");
        jPanel1.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 220, 140, 20));

        jLabel17.setText("COMI. MARIO:");
        jPanel1.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 340, 140, 20));

        jLabel18.setText("COMI. CONTENEDOR:");
        jPanel1.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 310, 140, 20));

        jLabel19.setText("COMI. RAUL:");
        jPanel1.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 280, 140, 20));

        jLabel20.setText("COMI. HANZA:");
        jPanel1.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 250, 140, 20));

        // Holds the parent purchase code set by pasardatos; actualizar parses it back into the
        // detail's dc_compra.
        txtCompras.setEnabled(false);
        jPanel1.add(txtCompras, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 40, -1, -1));

        // Hands the chassis text to the image action; see jButton1ActionPerformed.
        jButton1.setText("AGG IMAGEN");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 40, 130, -1));
        // Contenedor and BL belong to the purchase row, not the detail; actualizar writes them to
        // compras.
        jPanel1.add(txtContenedor, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 70, 170, -1));
        jPanel1.add(txtBl, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 100, 170, -1));

        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 740, 440));

        // pack sizes the dialog to the panel, and setLocationRelativeTo(null) then centers it on
        // the screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Turns the selected combo items into numeric ids and runs the transactional update.
     * txtid_detalle must hold an integer, as pasardatos sets it; text that is not an integer makes
     * parseInt throw before the id check.
     */
    private void btnactualizarActionPerformed(java.awt.event.ActionEvent evt) {
        int id = Integer.parseInt(txtid_detalle.getText());
        // A zero or negative id means no record was loaded, so the user is told to pick a vehicle
        // and nothing is written.
        if (id > 0) {
            String marca = jcmarca.getItemAt(jcmarca.getSelectedIndex());
            // Combo items are built as "code - description", so element 0 after the split is the
            // code: "12 - ROJO" gives "12", and parseInt gives 12.
            String[] id_marca = marca.split(" - ");
            String modelo = jCmodelo.getItemAt(jCmodelo.getSelectedIndex());
            String[] id_modelo = modelo.split(" - ");
            String fabricacion = jcfabricacion.getItemAt(jcfabricacion.getSelectedIndex());
            String[] id_fabricacion = fabricacion.split(" - ");
            // The cast is needed because cmbColor is a raw JComboBox, unlike the typed String
            // combos.
            String cod = (String) cmbColor.getItemAt(cmbColor.getSelectedIndex());
            String[] id_color = cod.split(" - ");
            String tipo = jctipo.getItemAt(jctipo.getSelectedIndex());
            String[] id_tipo = tipo.split(" - ");
            String procedencia = jcprocedencia.getItemAt(jcprocedencia.getSelectedIndex());
            String[] id_procedencia = procedencia.split(" - ");
            String importador = jcimportador.getItemAt(jcimportador.getSelectedIndex());
            String[] id_importador = importador.split(" - ");
            // Each combo needs a selected item here. With nothing selected, getItemAt(-1) returns
            // null and the split fails; pasardatos selects an item whenever the lookup table has
            // rows.
            actualizardatos(id, Integer.parseInt(id_marca[0]), Integer.parseInt(id_modelo[0]),
                    Integer.parseInt(id_fabricacion[0]), Integer.parseInt(id_color[0]), Integer.parseInt(id_tipo[0]),
                    Integer.parseInt(id_procedencia[0]), Integer.parseInt(id_importador[0]));
            // actualizardatos catches its own exceptions, so this flag becomes 1 and the dialog
            // closes whether the transaction committed or was rolled back.
            actualizar = 1;
            dispose();
        } else {
            JOptionPane.showMessageDialog(null, "SELECCIONE UN VEHICULO!!");
        }
    }

    /**
     * Runs actualizar inside one transaction on the CadConexion connection. Any exception,
     * including SQLException from actualizar, rolls back both updates, is printed and is shown to
     * the user as HTML. The connection is closed on every path.
     */
    private void actualizardatos(Integer id, int marca, int modelo, int anio, int color, int tipo, int procedencia,
            int importador) {
        try {
            CadConexion.conectar();
            // Turning off autocommit makes the detalle_compra update and the compras update commit
            // or roll back together.
            CadConexion.autocommit(false);
            actualizar(CadConexion.getConn(), id, marca, modelo, anio, color, tipo, procedencia, importador);
            // Commit happens only after actualizar has returned normally, so its success message
            // appears before the data is committed.
            CadConexion.commit();
        } catch (Exception ex) {
            CadConexion.rollback();
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "<html>ERROR!<br>" + ex.getMessage() + "</html>");
        } finally {
            CadConexion.close();
        }
    }

    /**
     * Copies the form into a Detalle_compraVO, recomputes the total price and writes two UPDATE
     * statements on con. It relies on detallecompra holding the record loaded by pasardatos, both
     * for the base purchase price and for the parent purchase code.
     */
    private void actualizar(Connection con, Integer id, int marca, int modelo, int anio, int color, int tipo,
            int procedencia, int importador) throws SQLException {
        Detalle_compraVO detalle_compra = new Detalle_compraVO();

        detalle_compra.setDc_id(id);
        // Parsing fails with NumberFormatException if txtCompras is empty, which is the case when
        // pasardatos has not run.
        detalle_compra.setDc_compra(Integer.parseInt(txtCompras.getText()));
        detalle_compra.setDc_marca(marca);
        detalle_compra.setDc_modelo(modelo);
        detalle_compra.setDc_anio(anio);
        detalle_compra.setDc_color(color);
        detalle_compra.setDc_tipo(tipo);
        detalle_compra.setDc_procedencia(procedencia);
        detalle_compra.setDc_importador(importador);
        // Each cost field's text goes through ut.cambNumero before it reaches the value object,
        // the reverse of the ut.cambDecimal formatting pasardatos applies.
        detalle_compra.setDc_costoflete(ut.cambNumero(txtDc_costoflete.getText()));
        detalle_compra.setDc_desconsolidada(ut.cambNumero(txtDc_desconsolidada.getText()));
        detalle_compra.setDc_garantia(ut.cambNumero(txtDc_garantia.getText()));

        detalle_compra.setDc_docpagajapon(ut.cambNumero(txtDc_docpagajapon.getText()));
        detalle_compra.setDc_comihansa(ut.cambNumero(txtDc_comihansa.getText()));
        detalle_compra.setDc_cominestor(ut.cambNumero(txtDc_cominestor.getText()));
        detalle_compra.setDc_comicontenedor(ut.cambNumero(txtDc_comicontenedor.getText()));
        detalle_compra.setDc_comijose(ut.cambNumero(txtDc_comijose.getText()));

        // Starts from the price stored in the loaded record, not from the form, and adds all eight
        // cost fields. For example, a base price of 10000 with flete 500, desconsolidada 200,
        // garantia 100 and the rest 0 gives 10800.
        double totalcompras = detallecompra.getPrecioCompra() + detalle_compra.getDc_costoflete()
                + detalle_compra.getDc_desconsolidada() + detalle_compra.getDc_garantia()
                + detalle_compra.getDc_docpagajapon() + detalle_compra.getDc_comihansa()
                + detalle_compra.getDc_cominestor() + detalle_compra.getDc_comicontenedor()
                + detalle_compra.getDc_comijose();
        // The total replaces dc_precio_compra; the separate cost columns are saved as well, so
        // each amount can still be read on its own.
        detalle_compra.setDc_precio_compra(totalcompras);

        // Exceptions inside this block are passed on to actualizardatos, which rolls back and
        // shows them.
        try {
            // There are sixteen placeholders, and their order must match the setters below: the
            // seven lookup ids at 1 to 7, the total price at 8, and dc_costoflete last at 16. The
            // row id is appended to the SQL text instead of being bound.
            String modify = "UPDATE detalle_compra SET dc_marca=?,dc_modelo=?,dc_anio=?,dc_color=?,dc_tipo=?,dc_procedencia=?,dc_importador=?,dc_precio_compra=?,dc_desconsolidada=?,dc_garantia=?,dc_docpagajapon=?,dc_comihansa=?,dc_cominestor=?,dc_comicontenedor=?,dc_comijose=?, dc_costoflete=? WHERE dc_id = "+detalle_compra.getDc_id() ;

            // The statement is kept in the static DB.stmt field, which DB.desconecta handles in
            // the finally block.
            DB.stmt = con.prepareStatement(modify);

            DB.stmt.setInt(1, detalle_compra.getDc_marca());
            DB.stmt.setInt(2, detalle_compra.getDc_modelo());
            DB.stmt.setInt(3, detalle_compra.getDc_anio());
            DB.stmt.setInt(4, detalle_compra.getDc_color());
            DB.stmt.setInt(5, detalle_compra.getDc_tipo());
            DB.stmt.setInt(6, detalle_compra.getDc_procedencia());
            DB.stmt.setInt(7, detalle_compra.getDc_importador());
            // Binds the recomputed total, not the base price from the loaded record.
            DB.stmt.setDouble(8, detalle_compra.getDc_precio_compra());
            DB.stmt.setDouble(9, detalle_compra.getDc_desconsolidada());
            DB.stmt.setDouble(10, detalle_compra.getDc_garantia());
            DB.stmt.setDouble(11, detalle_compra.getDc_docpagajapon());
            DB.stmt.setDouble(12, detalle_compra.getDc_comihansa());
            DB.stmt.setDouble(13, detalle_compra.getDc_cominestor());
            DB.stmt.setDouble(14, detalle_compra.getDc_comicontenedor());
            DB.stmt.setDouble(15, detalle_compra.getDc_comijose());
            DB.stmt.setDouble(16, detalle_compra.getDc_costoflete());

            // The WHERE clause uses dc_id, so at most the one loaded detail row changes.
            DB.stmt.executeUpdate();

            // Contenedor and BL are stored on the purchase (compras), not on the detail. Changing
            // them here changes them for every detail of that purchase. Both statements run on the
            // connection passed in, the one actualizardatos commits.
            try (java.sql.PreparedStatement ps = con.prepareStatement("UPDATE compras SET com_contenedor=?, com_bl=? WHERE  com_id= "+detallecompra.getCompra().getCodigo())) {
                ps.setString(1, txtContenedor.getText());
                ps.setString(2, txtBl.getText());
                ps.executeUpdate();
            }

            // This message appears before actualizardatos commits, so a commit failure after it is
            // reported by a second, error dialog.
            JOptionPane.showMessageDialog(null, "MODIFICADO CORRECTAMENTE");
            
            // Calls the static buscar2 of the listing form after both updates succeed.
            FormListadoComprasChile.buscar2();
            // Closes the dialog on success; the button handler calls dispose again afterward,
            // which has no further effect on an already disposed window.
            dispose();
        } finally {
            // Runs on success and on failure. The connection itself is closed by CadConexion.close
            // in actualizardatos, not here.
            DB.desconecta();
        }
    }

    /**
     * Static so the static addItemColor can use it alongside the instance methods.
     */
    static utGen ut =new utGen();
    
    private javax.swing.JButton btnactualizar;
    /**
     * Public and static, so addItemColor can be called without an instance and always fills the
     * combo of the dialog built last.
     */
    public static javax.swing.JComboBox cmbColor;
    private javax.swing.JButton jButton1;
    private javax.swing.JComboBox<String> jCmodelo;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JComboBox<String> jcfabricacion;
    private javax.swing.JComboBox<String> jcimportador;
    private javax.swing.JComboBox<String> jcmarca;
    private javax.swing.JComboBox<String> jcprocedencia;
    private javax.swing.JComboBox<String> jctipo;
    private javax.swing.JTextField txtBl;
    private javax.swing.JTextField txtCompras;
    private javax.swing.JTextField txtContenedor;
    private jTextFieldDouble txtDc_comicontenedor;
    private jTextFieldDouble txtDc_comihansa;
    private jTextFieldDouble txtDc_comijose;
    private jTextFieldDouble txtDc_cominestor;
    private jTextFieldDouble txtDc_costoflete;
    private jTextFieldDouble txtDc_desconsolidada;
    private jTextFieldDouble txtDc_docpagajapon;
    private jTextFieldDouble txtDc_garantia;
    private javax.swing.JTextField txtchasis;
    /**
     * Public and static, so other code can read or set the detail id of the dialog built last.
     */
    public static javax.swing.JTextField txtid_detalle;

    /**
     * doClick fires the button's ActionListener, so Enter and a mouse click follow the same path
     * through btnactualizarActionPerformed.
     */
    private void btnactualizarKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnactualizar.doClick();
        }
    }

    /**
     * Runs once when the window first opens, before the user can press the update button.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        actualizar = 0;
    }

    private void cmbColorFocusGained(java.awt.event.FocusEvent evt) {
    }

    private void cmbColorKeyPressed(java.awt.event.KeyEvent evt) {
    }

    /**
     * Does nothing when the chassis field is empty; otherwise it passes the chassis in upper case
     * to utGen.aGGImagenPorChasisEnApp.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        if (txtchasis.getText().length() > 0) {
            utGen.aGGImagenPorChasisEnApp(txtchasis.getText().toUpperCase());
        }
    }

    /**
     * @param args
     *            the command line arguments
     */
    public static void main(String args[]) {
        /*
         * Set the Nimbus look and feel
         */
        /*
         * If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Applies Nimbus if it is installed; if not, the loop finds no match and the default
            // look and feel stays. Each of the four exceptions is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(FormModificarDetalleChile.class.getName())
                    .log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(FormModificarDetalleChile.class.getName())
                    .log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(FormModificarDetalleChile.class.getName())
                    .log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(FormModificarDetalleChile.class.getName())
                    .log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Opens the dialog with no parent and no loaded record, so the fields and combos
                // stay empty until pasardatos is called.
                FormModificarDetalleChile dialog = new FormModificarDetalleChile(null, true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // In this standalone launch, closing the window ends the JVM.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Only stores the user id; the login flag and UsuarioVO argument are not kept.
     */
    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        usuarios = usuario;
    }

    /**
     * Refills the color combo from the color table, ordered by co_cod, and selects the row whose
     * code equals codigo. The other addX methods follow the same pattern for their own table and
     * combo.
     */
    public static void addItemColor(int codigo) {
        cmbColor.removeAllItems();
        try (Connection con = Conexion.conectar()) {
            String sql = "select * from color order by co_cod";
            java.sql.ResultSet rs = con.prepareStatement(sql).executeQuery();
            // index stays 0 when codigo is 0 or matches no row, so the first item is selected in
            // those cases. If several rows match, the last one wins.
            int index = 0, i = 0;
            while (rs.next()) {
                cmbColor.addItem(ut.trim(rs.getString("co_cod") + " - " + ut.trim(rs.getString("co_descripcion"))));
                // For example, with rows of code 3, 7 and 9 and codigo 7, the match happens at i =
                // 1, so the second item is selected.
                if (codigo != 0 && codigo == rs.getInt("co_cod")) {
                    index = i;
                }
                i++;
            }
            rs.close();
            con.close();
            // If the table has no rows, the combo is empty and setSelectedIndex(0) throws
            // IllegalArgumentException, which the catch turns into the error message.
            cmbColor.setSelectedIndex(index);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al buscar color!");
            ex.printStackTrace();
        }
    }

    /**
     * Lists only brands with mar_borrado = 0, so a record whose brand is marked deleted has no
     * match and gets the first listed brand selected instead.
     */
    public void addItemMarca(int codigo) {
        jcmarca.removeAllItems();
        try (Connection con = Conexion.conectar()) {
            String sql = "select * from marca where mar_borrado = 0 order by mar_cod";
            java.sql.ResultSet rs = con.prepareStatement(sql).executeQuery();
            int index = 0, i = 0;
            while (rs.next()) {
                jcmarca.addItem(ut.trim(rs.getString("mar_cod") + " - " + ut.trim(rs.getString("mar_descripcion"))));
                if (codigo != 0 && codigo == rs.getInt("mar_cod")) {
                    index = i;
                }
                i++;
            }
            rs.close();
            con.close();
            jcmarca.setSelectedIndex(index);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al buscar marca .!");
            ex.printStackTrace();
        }
    }

    /**
     * Same pattern as addItemColor over the modelo table; every row is listed, with no deleted
     * filter.
     */
    public void addmodelo(int codigo) {
        jCmodelo.removeAllItems();
        try (Connection con = Conexion.conectar()) {
            String sql = "select * from modelo order by mo_cod";
            java.sql.ResultSet rs = con.prepareStatement(sql).executeQuery();
            int index = 0, i = 0;
            while (rs.next()) {
                jCmodelo.addItem(ut.trim(rs.getString("mo_cod") + " - " + ut.trim(rs.getString("mo_descripcion"))));
                if (codigo != 0 && codigo == rs.getInt("mo_cod")) {
                    index = i;
                }
                i++;
            }
            rs.close();
            con.close();
            jCmodelo.setSelectedIndex(index);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al buscar modelo .!");
            ex.printStackTrace();
        }
    }

    /**
     * Lists only years with anfa_borrado = 0; a record pointing to a filtered-out year falls back
     * to the first item. Its error message is the same text addmodelo uses.
     */
    public void addfabricacion(int codigo) {
        jcfabricacion.removeAllItems();
        try (Connection con = Conexion.conectar()) {
            String sql = "select * from anfabricacion WHERE anfa_borrado = 0 order by anfa_cod";
            java.sql.ResultSet rs = con.prepareStatement(sql).executeQuery();
            int index = 0, i = 0;
            while (rs.next()) {
                jcfabricacion.addItem(ut.trim(rs.getString("anfa_cod") + " - " + ut.trim(rs.getString("anfa_descripcion"))));
                if (codigo != 0 && codigo == rs.getInt("anfa_cod")) {
                    index = i;
                }
                i++;
            }
            rs.close();
            con.close();
            jcfabricacion.setSelectedIndex(index);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al buscar modelo .!");
            ex.printStackTrace();
        }
    }

    /**
     * Same pattern over tipvehiculo, keyed by tip_cod.
     */
    public void addtipo(int codigo) {
        jctipo.removeAllItems();
        try (Connection con = Conexion.conectar()) {
            String sql = "select * from tipvehiculo order by tip_cod";
            java.sql.ResultSet rs = con.prepareStatement(sql).executeQuery();
            int index = 0, i = 0;
            while (rs.next()) {
                jctipo.addItem(ut.trim(rs.getString("tip_cod") + " - " + ut.trim(rs.getString("tip_descripcion"))));
                if (codigo != 0 && codigo == rs.getInt("tip_cod")) {
                    index = i;
                }
                i++;
            }
            rs.close();
            con.close();
            jctipo.setSelectedIndex(index);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al buscar modelo .!");
            ex.printStackTrace();
        }
    }

    /**
     * Same pattern over procedencia; the description column here is prc_descri.
     */
    public void addprocedencia(int codigo) {
        jcprocedencia.removeAllItems();
        try (Connection con = Conexion.conectar()) {
            String sql = "select * from procedencia order by prc_cod";
            java.sql.ResultSet rs = con.prepareStatement(sql).executeQuery();
            int index = 0, i = 0;
            while (rs.next()) {
                jcprocedencia.addItem(ut.trim(rs.getString("prc_cod") + " - " + ut.trim(rs.getString("prc_descri"))));
                if (codigo != 0 && codigo == rs.getInt("prc_cod")) {
                    index = i;
                }
                i++;
            }
            rs.close();
            con.close();
            jcprocedencia.setSelectedIndex(index);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al buscar modelo .!");
            ex.printStackTrace();
        }
    }

    /**
     * Same pattern over importador, showing imp_razon after the code.
     */
    public void addimportador(int codigo) {
        jcimportador.removeAllItems();
        try (Connection con = Conexion.conectar()) {
            String sql = "select * from importador order by imp_cod";
            java.sql.ResultSet rs = con.prepareStatement(sql).executeQuery();
            int index = 0, i = 0;
            while (rs.next()) {
                jcimportador.addItem(ut.trim(rs.getString("imp_cod") + " - " + ut.trim(rs.getString("imp_razon"))));
                if (codigo != 0 && codigo == rs.getInt("imp_cod")) {
                    index = i;
                }
                i++;
            }
            rs.close();
            con.close();
            jcimportador.setSelectedIndex(index);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al buscar modelo .!");
            ex.printStackTrace();
        }
    }

    /**
     * Holds the record loaded by pasardatos. actualizar reads its base price and purchase code, so
     * pasardatos has to run before an update.
     */
    public DetalleCompraVO detallecompra = new DetalleCompraVO();

    /**
     * An empty code leaves the form and detallecompra unchanged. Otherwise the loaded record fills
     * the id, chassis and cost fields, and each combo is refilled and set to the record's code, so
     * the update handler has a selection to parse.
     */
    public void pasardatos(String cod) {
        if (cod.length() > 0) {
            detallecompra = DAODetalleCompra.buscaDetalle_compra(cod);
            txtid_detalle.setText(detallecompra.getDc_id() + "");
            txtchasis.setText(detallecompra.getChasis());
            // Each addX call opens its own connection through Conexion, separate from the
            // CadConexion transaction used when saving.
            addItemColor(detallecompra.getDc_color());
            addItemMarca(detallecompra.getDc_marca());
            addmodelo(detallecompra.getDc_modelo());
            addfabricacion(detallecompra.getDc_anio());
            addtipo(detallecompra.getDc_tipo());
            addprocedencia(detallecompra.getDc_procedencia());
            addimportador(detallecompra.getDc_importador());
            // Amounts are shown through ut.cambDecimal; actualizar turns the text back into
            // numbers with ut.cambNumero.
            txtDc_costoflete.setText(ut.cambDecimal(detallecompra.getDc_costoflete()));
            txtDc_desconsolidada.setText(ut.cambDecimal(detallecompra.getDc_desconsolidada()));
            txtDc_garantia.setText(ut.cambDecimal(detallecompra.getDc_garantia()));

            txtDc_docpagajapon.setText(ut.cambDecimal(detallecompra.getDc_docpagajapon()));
            txtDc_comihansa.setText(ut.cambDecimal(detallecompra.getDc_comihansa()));
            txtDc_cominestor.setText(ut.cambDecimal(detallecompra.getDc_cominestor()));
            txtDc_comicontenedor.setText(ut.cambDecimal(detallecompra.getDc_comicontenedor()));
            txtDc_comijose.setText(ut.cambDecimal(detallecompra.getDc_comijose()));

            txtContenedor.setText(detallecompra.getContenedor());
            txtBl.setText(detallecompra.getBl());
            // The purchase code is stored as text so actualizar can parse it back into dc_compra.
            txtCompras.setText(detallecompra.getCompra().getCodigo()+"");
        }
    }
}
