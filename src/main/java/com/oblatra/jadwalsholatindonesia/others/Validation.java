package com.oblatra.jadwalsholatindonesia.others;

import android.widget.EditText;

/**
 * Checks of the fields of the khatam calculator.
 */
public class Validation {

    /** True when the field holds a whole number of pages from 1 to 604; otherwise it shows an error. */
    public static boolean hasTextJumlah(EditText editText) {
        int jumlah = 0;
        try {
            jumlah = Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException nfe) {
            // empty or not a number: stays 0
        }
        if (jumlah < 1 || jumlah > 604) {
            editText.setError("Tidak Boleh Kosong");
            return false;
        }
        editText.setError(null);
        return true;
    }
}
