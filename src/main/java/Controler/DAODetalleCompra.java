/*
 * Looks up one detalle_compra row by its numeric id, joined to its compras row, and copies the
 * columns into a DetalleCompraVO. The copied values are the inherited code and cost fields plus
 * the chassis, base price, contenedor, BL and purchase id. Each call opens its own connection from
 * Conexion and closes it through try-with-resources.
 */
package Controler;

import Model.DetalleCompraVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JOptionPane;

import jdbc.Conexion;

/**
 * Reads detalle_compra rows.
 */
public class DAODetalleCompra {

    /**
     * Loads detail cod with its purchase. When no row matches, or on an error, the empty record
     * (id 0, purchase 0) is returned.
     */
    public static DetalleCompraVO buscaDetalle_compra(String cod) {
        // The record is created before the query so every exit path returns one. With no match its
        // ints and doubles stay 0 and its strings stay "".
        DetalleCompraVO detalle = new DetalleCompraVO();
        String sql = "select * from detalle_compra join compras on dc_compra = com_id where dc_id = ?";
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(sql)) {
            // A non-numeric cod throws NumberFormatException and a null one throws
            // NullPointerException. Both land in the catch below, so the caller gets the empty
            // record after the error dialog.
            ps.setInt(1, Integer.parseInt(cod.trim()));
            ResultSet rs = ps.executeQuery();
            // Only the first matching row is copied; with no row nothing is set.
            if (rs.next()) {
                detalle.setDc_id(rs.getInt("dc_id"));
                detalle.setDc_marca(rs.getInt("dc_marca"));
                detalle.setDc_modelo(rs.getInt("dc_modelo"));
                detalle.setDc_anio(rs.getInt("dc_anio"));
                detalle.setDc_color(rs.getInt("dc_color"));
                detalle.setDc_tipo(rs.getInt("dc_tipo"));
                detalle.setDc_procedencia(rs.getInt("dc_procedencia"));
                detalle.setDc_importador(rs.getInt("dc_importador"));
                detalle.setDc_costoflete(rs.getDouble("dc_costoflete"));
                detalle.setDc_desconsolidada(rs.getDouble("dc_desconsolidada"));
                detalle.setDc_garantia(rs.getDouble("dc_garantia"));
                detalle.setDc_docpagajapon(rs.getDouble("dc_docpagajapon"));
                detalle.setDc_comihansa(rs.getDouble("dc_comihansa"));
                detalle.setDc_cominestor(rs.getDouble("dc_cominestor"));
                detalle.setDc_comicontenedor(rs.getDouble("dc_comicontenedor"));
                detalle.setDc_comijose(rs.getDouble("dc_comijose"));
                detalle.setChasis(rs.getString("dc_chasis"));
                // dc_precio_base goes into precioCompra, so the inherited dc_precio_compra field
                // stays 0 in the returned record.
                detalle.setPrecioCompra(rs.getDouble("dc_precio_base"));
                detalle.setContenedor(rs.getString("com_contenedor"));
                detalle.setBl(rs.getString("com_bl"));
                // The purchase id is stored in the nested CompraVO rather than in the inherited
                // dc_compra field, which this method never sets.
                detalle.getCompra().setCodigo(rs.getInt("com_id"));
            }
            rs.close();
        } catch (Exception ex) {
            // The dialog is shown on any failure. The record returned after it keeps whatever
            // fields were already set before the failure.
            JOptionPane.showMessageDialog(null, "Error al buscar detalle de compra!");
            ex.printStackTrace();
        }
        return detalle;
    }
}
