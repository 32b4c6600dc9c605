package Util;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import jdbc.Conexion;

/**
 * General helpers shared by the forms.
 */
public class utGen {

    /**
     * The trimmed text, "" for null.
     */
    public String trim(String texto) {
        return texto == null ? "" : texto.trim();
    }

    /**
     * An amount as shown to the user: '.' groups thousands and ',' comes before at most two
     * decimals (11350.5 gives "11.350,5").
     */
    public String cambDecimal(double numero) {
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setGroupingSeparator('.');
        simbolos.setDecimalSeparator(',');
        return new DecimalFormat("#,##0.##", simbolos).format(numero);
    }

    /**
     * Reads back an amount written as cambDecimal writes it; an empty field is 0.
     */
    public double cambNumero(String texto) {
        String numero = trim(texto).replace(".", "").replace(',', '.');
        return numero.isEmpty() ? 0 : Double.parseDouble(numero);
    }

    /**
     * Lets the user pick an image file and stores its bytes under the chassis in imagenes, the
     * table the app reads its vehicle pictures from. Each call adds one picture.
     */
    public static void aGGImagenPorChasisEnApp(String chasis) {
        JFileChooser selector = new JFileChooser();
        selector.setAcceptAllFileFilterUsed(false);
        selector.setFileFilter(new FileNameExtensionFilter("Imagenes", "jpg", "jpeg", "png", "gif", "bmp"));
        if (selector.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File archivo = selector.getSelectedFile();
        try (Connection con = Conexion.conectar();
                PreparedStatement ps = con.prepareStatement("insert into imagenes (img_chasis, img_imagen) values (?, ?)")) {
            ps.setString(1, chasis);
            ps.setBytes(2, Files.readAllBytes(archivo.toPath()));
            ps.executeUpdate();
            JOptionPane.showMessageDialog(null, "IMAGEN AGREGADA");
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al agregar imagen!");
            ex.printStackTrace();
        }
    }
}
