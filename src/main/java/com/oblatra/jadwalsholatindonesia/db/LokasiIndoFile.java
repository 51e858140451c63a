/*
 * Turns the city code kept in the default shared preferences into its display label by searching
 * resource string arrays. KOTA pairs each province's label array with its code array. lokasi()
 * walks the pairs in order, matches the stored code against each code list and takes the label at
 * the same index. The context given to the constructor supplies both the preferences and the
 * resources, and the lookup runs again on each call.
 */
package com.oblatra.jadwalsholatindonesia.db;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.oblatra.jadwalsholatindonesia.R;

/**
 * Name of the Indonesian city stored in "downloadTypeIndoKota" (e.g. "IND58").
 */
public class LokasiIndoFile {

    /** Label and code lists of the 34 provinces, pair by pair; the city codes are unique. */
    private static final int[] KOTA = {
            R.array.AchehArray, R.array.AchehValues,
            R.array.BaliArray, R.array.BaliValues,
            R.array.BangkaBelitungArray, R.array.BangkaBelitungValues,
            R.array.BantenArray, R.array.BantenValues,
            R.array.BengkuluArray, R.array.BengkuluValues,
            R.array.DkiJakartaArray, R.array.DkiJakartaValues,
            R.array.GorontaloArray, R.array.GorontaloValues,
            R.array.JambiArray, R.array.JambiValues,
            R.array.JawaBaratArray, R.array.JawaBaratValues,
            R.array.JawaTengahArray, R.array.JawaTengahValues,
            R.array.JawaTimurArray, R.array.JawaTimurValues,
            R.array.KalimantanBaratArray, R.array.KalimantanBaratValues,
            R.array.KalimantanSelatanArray, R.array.KalimantanSelatanValues,
            R.array.KalimantanTengahArray, R.array.KalimantanTengahValues,
            R.array.KalimantanTimurArray, R.array.KalimantanTimurValues,
            R.array.KalimantanUtaraArray, R.array.KalimantanUtaraValues,
            R.array.KepulauanRiauArray, R.array.KepulauanRiauValues,
            R.array.LampungArray, R.array.LampungValues,
            R.array.MalukuArray, R.array.MalukuValues,
            R.array.MalukuUtaraArray, R.array.MalukuUtaraValues,
            R.array.NtbArray, R.array.NtbValues,
            R.array.NttArray, R.array.NttValues,
            R.array.PapuaArray, R.array.PapuaValues,
            R.array.PapuaBaratArray, R.array.PapuaBaratValues,
            R.array.RiauArray, R.array.RiauValues,
            R.array.SulawesiBaratArray, R.array.SulawesiBaratValues,
            R.array.SulawesiSelatanArray, R.array.SulawesiSelatanValues,
            R.array.SulawesiTengahArray, R.array.SulawesiTengahValues,
            R.array.SulawesiTenggaraArray, R.array.SulawesiTenggaraValues,
            R.array.SulawesiUtaraArray, R.array.SulawesiUtaraValues,
            R.array.SumateraBaratArray, R.array.SumateraBaratValues,
            R.array.SumateraSelatanArray, R.array.SumateraSelatanValues,
            R.array.SumateraUtaraArray, R.array.SumateraUtaraValues,
            R.array.YogyakartaArray, R.array.YogyakartaValues
    };

    /**
     * Kept so each lokasi() call reads the preference afresh, so a code changed after construction
     * is seen on the next call.
     */
    private final Context context;

    public LokasiIndoFile(Context context) {
        this.context = context;
    }

    /**
     * The city's label, found by its code in the provinces' lists; a code not there (such as the
     * unset "NA") is given back as it is.
     */
    public String lokasi() {
        // The default "NA" marks that no city has been chosen; it matches no code list and reaches
        // the last return.
        String kod = PreferenceManager.getDefaultSharedPreferences(context).getString("downloadTypeIndoKota", "NA");
        Resources res = context.getResources();
        // Steps by two over the id pairs: for p = 2, KOTA[2] is BaliArray and KOTA[3] is
        // BaliValues.
        for (int p = 0; p < KOTA.length; p += 2) {
            // Only the code list is loaded for each province; the label list is read just for the
            // province that matches.
            String[] kodList = res.getStringArray(KOTA[p + 1]);
            for (int i = 0; i < kodList.length; i++) {
                if (kodList[i].equals(kod)) {
                    // Takes the label at the matching index, so each label array must list its
                    // cities in the same order as its code array; the first match ends the search.
                    return res.getStringArray(KOTA[p])[i];
                }
            }
        }
        return kod;
    }
}
