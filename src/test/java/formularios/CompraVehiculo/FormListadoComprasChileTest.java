/*
 * Runs the listing against a real database. It inserts a test vehicle, loads the rows and checks
 * the shown columns. It then double-clicks that vehicle's row, edits and saves in the edit dialog,
 * and checks that the listing reloaded with the new values.
 */
package formularios.CompraVehiculo;

import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class FormListadoComprasChileTest {

    @Rule
    public Timeout limite = Timeout.seconds(60);

    /** The listing's row index of detail id. */
    private static int indice(int id) {
        // Column 0 holds Integer values, so equals(id) with the autoboxed int finds the row. The
        // method returns -1 when the id is not listed.
        for (int f = 0; f < FormListadoComprasChile.modelo.getRowCount(); f++) {
            if (FormListadoComprasChile.modelo.getValueAt(f, 0).equals(id)) {
                return f;
            }
        }
        return -1;
    }

    /** The listing's row of detail id, columns CHASIS to NRO BL. */
    private static String fila(int id) {
        StringBuilder texto = new StringBuilder();
        // Columns 2 to 9 run from CHASIS to NRO BL and are joined with single spaces.
        for (int c = 2; c < 10; c++) {
            texto.append(c > 2 ? " " : "").append(FormListadoComprasChile.modelo.getValueAt(indice(id), c));
        }
        return texto.toString();
    }

    @Test
    public void listadoMuestraYRefrescaLoModificado() throws Exception {
        int id = Prueba.vehiculo(600, "chasis600");
        Prueba.enEdt(FormListadoComprasChile::buscar2);
        // With base 600 the color is coded 601 and marca, modelo and año are coded 602 to 604. The
        // total of 11350 shows as "11.350".
        assertEquals("chasis600 D602 D603 D604 D601 11.350 CONT600 BL600", fila(id));

        FormListadoComprasChile[] listado = new FormListadoComprasChile[1];
        Prueba.enEdt(() -> {
            // Non-modal, so setVisible returns and enEdt does not block.
            listado[0] = new FormListadoComprasChile(null, false);
            listado[0].setVisible(true);
        });
        JTable tabla = Prueba.campo(listado[0], "tblcompras");
        // invokeLater is used instead of enEdt because the double click opens the modal edit
        // dialog. invokeAndWait would wait until that dialog closed.
        EventQueue.invokeLater(() -> {
            tabla.setRowSelectionInterval(indice(id), indice(id));
            tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
        // Waits for the edit dialog that the double click opened.
        FormModificarDetalleChile form = Prueba.espera(FormModificarDetalleChile.class);
        JTextField contenedor = Prueba.campo(form, "txtContenedor");
        JTextField flete = Prueba.campo(form, "txtDc_costoflete");
        AbstractButton actualizar = Prueba.campo(form, "btnactualizar");
        Prueba.enEdt(() -> {
            contenedor.setText("CONT-LISTADO");
            flete.setText("900");
            // The confirmation message is closed by Prueba's watcher.
            actualizar.doClick();
        });
        // the listing's own refresh runs once the dialog has returned
        Prueba.enEdt(() -> { });
        Prueba.enEdt(listado[0]::dispose);

        // Flete goes from 800 to 900, which raises the total by 100, from 11350 to 11450. The
        // contenedor change also shows.
        assertEquals("chasis600 D602 D603 D604 D601 11.450 CONT-LISTADO BL600", fila(id));
    }
}
