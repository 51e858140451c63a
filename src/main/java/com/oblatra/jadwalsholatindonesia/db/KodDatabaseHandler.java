package com.oblatra.jadwalsholatindonesia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The downloaded timetable, one row a day keyed by the date "dd-MM-yyyy" with its times "HH:mm"
 * (24 hours), and a few small settings: the zone the timetable was downloaded for, the
 * interstitial counter and date, and the premium state.
 */
public class KodDatabaseHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "kodWaktuSolat";

    private static final String TABLE_WAKTU = "waktu";
    private static final String TABLE_SETTING = "setting";
    private static final String TABLE_PREMIUM = "premium";

    private static final String KEY_TARIKH = "tarikh";
    private static final String KEY_NAMA = "nama";
    private static final String KEY_NILAI = "nilai";
    private static final String KEY_PREMIUM = "premiumornot";

    // names of the setting rows
    private static final String UPDATE_WAKTU_SOLAT = "updatewaktusolat";
    private static final String INTERSTITIAL = "interstitial";
    private static final String INTERSTITIAL_DATE = "interstitialdate";

    public KodDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_WAKTU + " (kod TEXT, " + KEY_TARIKH + " TEXT PRIMARY KEY, hari TEXT,"
                + " imsak TEXT, subuh TEXT, terbit TEXT, dhuha TEXT, zohor TEXT, asar TEXT, maghrib TEXT, isyak TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_SETTING + " (" + KEY_NAMA + " TEXT PRIMARY KEY, " + KEY_NILAI + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_PREMIUM + " (" + KEY_PREMIUM + " TEXT)");
        insertSetting(db, UPDATE_WAKTU_SOLAT, "");
        insertSetting(db, INTERSTITIAL, "1");
        insertSetting(db, INTERSTITIAL_DATE, new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
        ContentValues values = new ContentValues();
        values.put(KEY_PREMIUM, "NOT PREMIUM");
        db.insert(TABLE_PREMIUM, null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // only version 1 exists
    }

    private static void insertSetting(SQLiteDatabase db, String nama, String nilai) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAMA, nama);
        values.put(KEY_NILAI, nilai);
        db.insert(TABLE_SETTING, null, values);
    }

    /** Stores the day's row; a row already kept for the date is replaced. */
    public void addContentPre(String kod, String tarikh, String hari, String imsak, String subuh, String terbit,
                              String dhuha, String zohor, String asar, String maghrib, String isyak) {
        ContentValues values = new ContentValues();
        values.put("kod", kod);
        values.put(KEY_TARIKH, tarikh);
        values.put("hari", hari);
        values.put("imsak", imsak);
        values.put("subuh", subuh);
        values.put("terbit", terbit);
        values.put("dhuha", dhuha);
        values.put("zohor", zohor);
        values.put("asar", asar);
        values.put("maghrib", maghrib);
        values.put("isyak", isyak);
        SQLiteDatabase db = getWritableDatabase();
        db.insertWithOnConflict(TABLE_WAKTU, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /** Removes every day's row; the settings stay. */
    public void deleteContent() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_WAKTU, null, null);
        db.close();
    }

    /** The first value of column in the rows of table that match where (null: any row), or null. */
    private String cell(String table, String column, String where, String arg) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(table, new String[]{column}, where, where == null ? null : new String[]{arg},
                null, null, null, "1");
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            db.close();
        }
    }

    private String waktu(String column, String tarikh) {
        return cell(TABLE_WAKTU, column, KEY_TARIKH + " = ?", tarikh);
    }

    public String getImsak(String tarikh) {
        return waktu("imsak", tarikh);
    }

    public String getSubuh(String tarikh) {
        return waktu("subuh", tarikh);
    }

    /** Sunrise, kept as "terbit". */
    public String getSyuruk(String tarikh) {
        return waktu("terbit", tarikh);
    }

    public String getDhuha(String tarikh) {
        return waktu("dhuha", tarikh);
    }

    public String getZohor(String tarikh) {
        return waktu("zohor", tarikh);
    }

    public String getAsar(String tarikh) {
        return waktu("asar", tarikh);
    }

    public String getMaghrib(String tarikh) {
        return waktu("maghrib", tarikh);
    }

    public String getIsyak(String tarikh) {
        return waktu("isyak", tarikh);
    }

    /** The "hari" text the server gave the date (the Hijri date, or the city for Indonesia). */
    public String getHari(String tarikh) {
        return waktu("hari", tarikh);
    }

    /** Every day's row in date order, by column name: tarikh, hari, imsak, subuh, terbit ... isyak. */
    public ArrayList<HashMap<String, String>> getAllWaktu() {
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        SQLiteDatabase db = getReadableDatabase();
        // the dates are "dd-MM-yyyy": year, month, then day
        Cursor cursor = db.query(TABLE_WAKTU, null, null, null, null, null,
                "substr(tarikh, 7, 4), substr(tarikh, 4, 2), substr(tarikh, 1, 2)");
        while (cursor.moveToNext()) {
            HashMap<String, String> row = new HashMap<String, String>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                row.put(cursor.getColumnName(i), cursor.getString(i));
            }
            rows.add(row);
        }
        cursor.close();
        db.close();
        return rows;
    }

    /** "notempty" when the timetable holds today's row, "empty" otherwise. */
    public String getTarikh() {
        return waktu(KEY_TARIKH, new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date())) != null ? "notempty" : "empty";
    }

    /** Number of days kept for the zone or city code. */
    public long getContact(String kod) {
        SQLiteDatabase db = getReadableDatabase();
        long count = DatabaseUtils.queryNumEntries(db, TABLE_WAKTU, "kod = ?", new String[]{kod});
        db.close();
        return count;
    }

    /** Every setting, by name. */
    public HashMap<String, String> getSetting() {
        HashMap<String, String> setting = new HashMap<String, String>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_SETTING, new String[]{KEY_NAMA, KEY_NILAI}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            setting.put(cursor.getString(0), cursor.getString(1));
        }
        cursor.close();
        db.close();
        return setting;
    }

    private String getSettingValue(String nama) {
        return cell(TABLE_SETTING, KEY_NILAI, KEY_NAMA + " = ?", nama);
    }

    private void updateSetting(String nama, String nilai) {
        ContentValues values = new ContentValues();
        values.put(KEY_NILAI, nilai);
        SQLiteDatabase db = getWritableDatabase();
        db.update(TABLE_SETTING, values, KEY_NAMA + " = ?", new String[]{nama});
        db.close();
    }

    /** The zone or city code the timetable was last downloaded for. */
    public String getUpdateWaktuSolat() {
        return getSettingValue(UPDATE_WAKTU_SOLAT);
    }

    public void updateUpdateWaktuSolat(String kod) {
        updateSetting(UPDATE_WAKTU_SOLAT, kod);
    }

    /** The interstitial counter, "1" to "7". */
    public String getInterstitial() {
        return getSettingValue(INTERSTITIAL);
    }

    public void updateInterstitial(String kiraan) {
        updateSetting(INTERSTITIAL, kiraan);
    }

    /** When the last interstitial was shown, "dd-MM-yyyy" or "dd-MM-yyyy HH:mm:ss". */
    public String getInterstitialDate() {
        return getSettingValue(INTERSTITIAL_DATE);
    }

    public void updateInterstitialDate(String tarikh) {
        updateSetting(INTERSTITIAL_DATE, tarikh);
    }

    /** The premium state under "premiumornot"; written "NOT PREMIUM" when the database is made. */
    public HashMap<String, String> getAllPremium() {
        HashMap<String, String> premium = new HashMap<String, String>();
        premium.put(KEY_PREMIUM, cell(TABLE_PREMIUM, KEY_PREMIUM, null, null));
        return premium;
    }
}
