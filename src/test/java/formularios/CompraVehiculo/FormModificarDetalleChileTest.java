/*
 * Exercises FormModificarDetalleChile against a real database using vehicles from Prueba.vehiculo.
 * It checks that pasardatos fills the text fields and combos and hides deleted marcas. It checks
 * that saving stores new codes, amounts and purchase data, sets actualizar and reports success. It
 * also checks that a save without a vehicle is refused, that a failed save changes neither table,
 * and that the image button stores one picture per picked file. Messages are collected by Prueba's
 * watcher instead of being shown to the user.
 */
package formularios.CompraVehiculo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class FormModificarDetalleChileTest {

    @Rule
    public Timeout limite = Timeout.seconds(60);

    /** The seven combos, in the order of the codes base+1 ... base+7 of Prueba.vehiculo. */
    private static final String[] COMBOS = { "cmbColor", "jcmarca", "jCmodelo", "jcfabricacion", "jctipo",
            "jcprocedencia", "jcimportador" };

    private FormModificarDetalleChile form;

    @Before
    public void abre() throws Exception {
        // Both values are static and outlive each test, so they are reset before each one.
        Prueba.mensajes.clear();
        FormModificarDetalleChile.actualizar = 0;
        // Built as modal but never shown, so construction returns and the fields can be driven
        // directly.
        Prueba.enEdt(() -> form = new FormModificarDetalleChile(null, true));
    }

    @After
    public void cierra() throws Exception {
        Prueba.enEdt(() -> form.dispose());
    }

    private JTextField texto(String nombre) throws Exception {
        return Prueba.campo(form, nombre);
    }

    private void pulsa(String boton) throws Exception {
        AbstractButton b = Prueba.campo(form, boton);
        Prueba.enEdt(b::doClick);
    }

    /**
     * Space-separated codes, flete, total, contenedor and BL of one detail. The expected strings
     * show the amounts with two decimals, as the database renders them.
     */
    private String fila(int id) throws Exception {
        return (String) Prueba.valor("select concat_ws(' ', dc_color, dc_marca, dc_modelo, dc_anio, dc_tipo,"
                + " dc_procedencia, dc_importador, dc_costoflete, dc_precio_compra, com_contenedor, com_bl)"
                + " from detalle_compra join compras on dc_compra = com_id where dc_id = ?", id);
    }

    @Test
    public void pasardatosMuestraElVehiculoGuardado() throws Exception {
        // Base 90 sorts before 100 in each combo, so a match can't come from simply taking the
        // first item.
        Prueba.vehiculo(90, "chasis90"); // listed first in every combo
        int id = Prueba.vehiculo(100, "chasis100");
        // A marca with mar_borrado = 1 must not appear in the marca combo, which is checked below.
        Prueba.valor("insert into marca (mar_cod, mar_descripcion, mar_borrado) values (109, 'D109', 1) returning 1");
        Prueba.enEdt(() -> form.pasardatos(id + ""));

        assertEquals(id + "", FormModificarDetalleChile.txtid_detalle.getText());
        assertEquals("chasis100", texto("txtchasis").getText());
        assertEquals(Prueba.valor("select dc_compra from detalle_compra where dc_id = ?", id) + "",
                texto("txtCompras").getText());
        assertEquals("CONT100 BL100", texto("txtContenedor").getText() + " " + texto("txtBl").getText());
        // garantia shows "0" because Prueba.vehiculo leaves it at the column default. The amounts
        // appear without decimals.
        assertEquals("800 200 0 150 50", texto("txtDc_costoflete").getText() + " "
                + texto("txtDc_desconsolidada").getText() + " " + texto("txtDc_garantia").getText() + " "
                + texto("txtDc_docpagajapon").getText() + " " + texto("txtDc_comijose").getText());
        for (int i = 0; i < COMBOS.length; i++) {
            JComboBox<?> combo = Prueba.campo(form, COMBOS[i]);
            // Combo items read "code - description", for example "101 - D101" for the color.
            assertEquals((101 + i) + " - D" + (101 + i), combo.getSelectedItem());
        }
        JComboBox<?> marcas = Prueba.campo(form, "jcmarca");
        assertEquals(-1, ((DefaultComboBoxModel<?>) marcas.getModel()).getIndexOf("109 - D109"));
        // A successful load shows no message.
        assertEquals(Collections.emptyList(), Prueba.mensajes);
    }

    @Test
    public void actualizarGuardaCodigosImportesYCompra() throws Exception {
        int id = Prueba.vehiculo(200, "chasis200");
        // This second vehicle only provides the codes 301 to 307 to select.
        Prueba.vehiculo(300, "chasis300");
        Prueba.enEdt(() -> form.pasardatos(id + ""));
        for (int i = 0; i < COMBOS.length; i++) {
            JComboBox<?> combo = Prueba.campo(form, COMBOS[i]);
            combo.setSelectedItem((301 + i) + " - D" + (301 + i));
        }
        // Typed in display style, "1.000,5" is stored as 1000.50.
        texto("txtDc_costoflete").setText("1.000,5");
        texto("txtContenedor").setText("CONT-NUEVO");
        texto("txtBl").setText("BL-NUEVO");
        pulsa("btnactualizar");

        assertEquals(Arrays.asList("MODIFICADO CORRECTAMENTE"), Prueba.mensajes);
        // The flag that tells the listing to reload.
        assertEquals(1, FormModificarDetalleChile.actualizar);
        // 10000 base + 1000,5 flete + 200 + 0 + 150 + four commissions of 50
        assertEquals("301 302 303 304 305 306 307 1000.50 11550.50 CONT-NUEVO BL-NUEVO", fila(id));
    }

    @Test
    public void sinVehiculoNoGuarda() throws Exception {
        // Id 0 loads the empty record, leaving no vehicle to save.
        Prueba.enEdt(() -> form.pasardatos("0"));
        // Any message from the load is dropped so only the save's reply is checked.
        Prueba.mensajes.clear();
        pulsa("btnactualizar");

        assertEquals(Arrays.asList("SELECCIONE UN VEHICULO!!"), Prueba.mensajes);
        // The flag stays 0, so a listing would not reload.
        assertEquals(0, FormModificarDetalleChile.actualizar);
    }

    @Test
    public void guardadoFallidoAvisaYDeshace() throws Exception {
        int id = Prueba.vehiculo(400, "chasis400");
        Prueba.enEdt(() -> form.pasardatos(id + ""));
        texto("txtContenedor").setText("NO-GUARDADO");
        // "1,2,3" passes the field's character filter but is not a valid amount, so the save
        // fails.
        texto("txtDc_costoflete").setText("1,2,3");
        pulsa("btnactualizar");

        assertEquals(1, Prueba.mensajes.size());
        assertTrue(Prueba.mensajes.get(0), Prueba.mensajes.get(0).startsWith("<html>ERROR!"));
        // The row, its purchase included, keeps its inserted values, so "NO-GUARDADO" was not
        // stored either.
        assertEquals("401 402 403 404 405 406 407 800.00 11350.00 CONT400 BL400", fila(id));

        // A contenedor longer than its column makes the purchase update fail.
        int otro = Prueba.vehiculo(700, "chasis700");
        Prueba.mensajes.clear();
        Prueba.enEdt(() -> form.pasardatos(otro + ""));
        texto("txtContenedor").setText("CONTENEDOR-DE-MAS-DE-CUARENTA-CARACTERES-X");
        pulsa("btnactualizar");

        assertEquals(1, Prueba.mensajes.size());
        assertTrue(Prueba.mensajes.get(0), Prueba.mensajes.get(0).startsWith("<html>ERROR!"));
        // The failed purchase update leaves both the purchase and the detail as inserted.
        assertEquals("701 702 703 704 705 706 707 800.00 11350.00 CONT700 BL700", fila(otro));
    }

    @Test
    public void aggImagenGuardaElArchivoBajoElChasis() throws Exception {
        int id = Prueba.vehiculo(500, "chasis500");
        File imagen = File.createTempFile("vehiculo", ".png");
        imagen.deleteOnExit();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", imagen);
        Prueba.enEdt(() -> form.pasardatos(id + ""));

        // The watcher picks this file in the next chooser. The second click with null cancels, so
        // it adds neither a row nor a message.
        Prueba.archivo = imagen;
        pulsa("jButton1");
        Prueba.archivo = null;
        pulsa("jButton1");

        assertEquals(Arrays.asList("IMAGEN AGREGADA"), Prueba.mensajes);
        // The image is stored under the chasis in upper case, and exactly one row exists, holding
        // the file's bytes.
        assertEquals(1L, Prueba.valor("select count(*) from imagenes where img_chasis = ?", "CHASIS500"));
        assertArrayEquals(Files.readAllBytes(imagen.toPath()),
                (byte[]) Prueba.valor("select img_imagen from imagenes where img_chasis = ?", "CHASIS500"));
    }
}
