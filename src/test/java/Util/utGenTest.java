/*
 * Checks that amounts are formatted and read back in the '.'-thousands, ','-decimals style under a
 * US default locale. It also checks that the amount field rejects a letter.
 */
package Util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import javax.swing.jTextFieldDouble;

import org.junit.Test;

public class utGenTest {

    @Test
    public void importesSeMuestranYSeLeenIgual() throws Exception {
        utGen ut = new utGen();
        Locale antes = Locale.getDefault();
        // Running under US defaults shows that the explicit separators in cambDecimal, not the
        // default locale, decide the output. The finally block restores the previous default.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("11.350,5", ut.cambDecimal(11350.5));
            assertEquals("800", ut.cambDecimal(800));
            // 1234567.891 keeps at most two decimals and rounds to ",89".
            assertEquals("1.234.567,89", ut.cambDecimal(1234567.891));
        } finally {
            Locale.setDefault(antes);
        }
        // A formatted value read back by cambNumero gives the original number, and an empty text
        // gives 0.
        assertEquals(1234567.89, ut.cambNumero(ut.cambDecimal(1234567.89)), 0);
        assertEquals(0, ut.cambNumero(""), 0);

        jTextFieldDouble campo = new jTextFieldDouble();
        campo.setText("1.000,5");
        // The letter is rejected by the document filter, so the text stays as set.
        campo.getDocument().insertString(0, "a", null);
        assertEquals("1.000,5", campo.getText());
    }
}
