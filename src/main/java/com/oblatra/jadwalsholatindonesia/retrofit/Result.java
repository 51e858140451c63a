/*
 * Plain holder of one timetable row, filled only from outside since it has no setters and no
 * constructor.
 */
package com.oblatra.jadwalsholatindonesia.retrofit;

/** One day of a Malaysian or London timetable: date "dd-MM-yyyy", Hijri date text, times "HH:mm". */
public class Result {

    /**
     * Every value is kept as the string received, so a field never filled reads as null from its
     * getter.
     */
    private String tarikh, hari, imsak, subuh, terbit, dhuha, zohor, asar, maghrib, isyak;

    public String getTarikh() {
        return tarikh;
    }

    public String getHari() {
        return hari;
    }

    public String getImsak() {
        return imsak;
    }

    public String getSubuh() {
        return subuh;
    }

    public String getTerbit() {
        return terbit;
    }

    public String getDhuha() {
        return dhuha;
    }

    public String getZohor() {
        return zohor;
    }

    public String getAsar() {
        return asar;
    }

    public String getMaghrib() {
        return maghrib;
    }

    public String getIsyak() {
        return isyak;
    }
}
