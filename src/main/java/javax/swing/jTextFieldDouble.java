/*
 * Limits a JTextField's document to the characters of an amount: digits, '.', ',' and '-'. Both
 * typing and pasting pass through the same check, and any insertion holding another character is
 * dropped whole. Only the characters are checked, not the format, so a text such as "1,2,3" is
 * accepted.
 */
package javax.swing;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field for amounts: it takes only digits, '.', ',' and '-', typed or pasted.
 */
public class jTextFieldDouble extends JTextField {

    public jTextFieldDouble() {
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {

            @Override
            public void insertString(FilterBypass fb, int offset, String texto, AttributeSet attr)
                    throws BadLocationException {
                // Insertions are routed as replacements of length 0, so there is a single check
                // for both paths.
                replace(fb, offset, 0, texto, attr);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int largo, String texto, AttributeSet attrs)
                    throws BadLocationException {
                // The whole inserted string must match, so pasting "1a" inserts nothing. A null
                // text is let through, so removals still work.
                if (texto == null || texto.matches("[0-9.,-]*")) {
                    fb.replace(offset, largo, texto, attrs);
                }
            }
        });
    }
}
