package com.oblatra.jadwalsholatindonesia.retrofit;

/** One day of an Indonesian city's timetable: date "dd-MM-yyyy", the city, times "HH:mm". */
public class ResultIndo {

    private String tarikh, city, imsak, subuh, terbit, dhuha, zohor, asar, maghrib, isyak;

    public String getTarikh() {
        return tarikh;
    }

    public String getCity() {
        return city;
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
