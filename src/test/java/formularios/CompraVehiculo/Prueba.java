package formularios.CompraVehiculo;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import jdbc.Conexion;

/**
 * Test helper: rows of the test's own in the database, the forms' private fields, and a watcher
 * that closes the program's modal messages (keeping their text) and answers its file chooser.
 */
final class Prueba {

    /** Texts of the messages shown since the last clear. */
    static final List<String> mensajes = new CopyOnWriteArrayList<String>();

    /** The file the next file chooser picks; null cancels it. */
    static volatile File archivo;

    private static final Set<Window> atendidas = Collections.newSetFromMap(new WeakHashMap<Window, Boolean>());

    static {
        Thread vigia = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ex) {
                    return;
                }
                EventQueue.invokeLater(Prueba::atiende);
            }
        });
        vigia.setDaemon(true);
        vigia.start();
    }

    private static void atiende() {
        for (Window ventana : Window.getWindows()) {
            if (!ventana.isShowing() || atendidas.contains(ventana)) {
                continue;
            }
            JOptionPane mensaje = busca(ventana, JOptionPane.class);
            JFileChooser selector = busca(ventana, JFileChooser.class);
            if (mensaje != null) {
                atendidas.add(ventana);
                mensajes.add(String.valueOf(mensaje.getMessage()));
                mensaje.setValue(JOptionPane.OK_OPTION);
            } else if (selector != null) {
                atendidas.add(ventana);
                if (archivo == null) {
                    selector.cancelSelection();
                } else {
                    selector.setSelectedFile(archivo);
                    selector.approveSelection();
                }
            }
        }
    }

    private static <T> T busca(Component componente, Class<T> clase) {
        if (clase.isInstance(componente)) {
            return clase.cast(componente);
        }
        if (componente instanceof Container) {
            for (Component hijo : ((Container) componente).getComponents()) {
                T encontrado = busca(hijo, clase);
                if (encontrado != null) {
                    return encontrado;
                }
            }
        }
        return null;
    }

    /** Runs the step on the event thread and waits for it, modal dialogs included. */
    static void enEdt(Runnable paso) throws Exception {
        EventQueue.invokeAndWait(paso);
    }

    /** The showing window of that class, waiting up to ten seconds for it. */
    static <T extends Window> T espera(Class<T> clase) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window ventana : Window.getWindows()) {
                if (clase.isInstance(ventana) && ventana.isShowing()) {
                    return clase.cast(ventana);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no se abrio " + clase.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object objeto, String nombre) throws Exception {
        Field campo = objeto.getClass().getDeclaredField(nombre);
        campo.setAccessible(true);
        return (T) campo.get(objeto);
    }

    /** The first column of the first row of the query (an insert ... returning included). */
    static Object valor(String sql, Object... valores) throws Exception {
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getObject(1);
        }
    }

    /**
     * A purchased vehicle with its own color, marca, modelo, año, tipo, procedencia and importador,
     * coded base+1 ... base+7 and described "D" + code; its purchase holds "CONT" + base and
     * "BL" + base. Base price 10000 with the costs of the form's example, total 11350. Returns
     * dc_id.
     */
    static int vehiculo(int base, String chasis) throws Exception {
        String[] tablas = { "color (co_cod, co_descripcion", "marca (mar_cod, mar_descripcion",
                "modelo (mo_cod, mo_descripcion", "anfabricacion (anfa_cod, anfa_descripcion",
                "tipvehiculo (tip_cod, tip_descripcion", "procedencia (prc_cod, prc_descri",
                "importador (imp_cod, imp_razon" };
        for (int i = 0; i < tablas.length; i++) {
            int codigo = base + i + 1;
            valor("insert into " + tablas[i] + ") values (?, ?) returning 1", codigo, "D" + codigo);
        }
        Object compra = valor("insert into compras (com_contenedor, com_bl) values (?, ?) returning com_id",
                "CONT" + base, "BL" + base);
        return (Integer) valor("insert into detalle_compra (dc_compra, dc_chasis, dc_color, dc_marca, dc_modelo,"
                + " dc_anio, dc_tipo, dc_procedencia, dc_importador, dc_precio_base, dc_precio_compra, dc_costoflete,"
                + " dc_desconsolidada, dc_docpagajapon, dc_comihansa, dc_cominestor, dc_comicontenedor, dc_comijose)"
                + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, 10000, 11350, 800, 200, 150, 50, 50, 50, 50) returning dc_id",
                compra, chasis, base + 1, base + 2, base + 3, base + 4, base + 5, base + 6, base + 7);
    }
}
