/*
 * Holds the last shown prayer times, the combined Gregorian and Hijri date, and the method labels
 * in static fields. Writers go through the instance setters, and readers use the static getters
 * without an instance. Nothing in the class resets a field, so a getter returns null until its
 * setter has run and afterwards returns the last value written.
 */
package com.oblatra.jadwalsholatindonesia.fragment;

/**
 * The day's times, date and method last shown by the prayer-times page, for the share. The values
 * are static, so a new Kongsi sets what any later reader gets.
 */
public class Kongsi {

    /**
     * Each field keeps the display string exactly as the caller passed it; the class neither
     * parses nor checks its format.
     */
    private static String waktuImsak, waktuSubuh, waktuSyuruk, waktuDhuha, waktuZohor, waktuAsar, waktuMaghrib, waktuIsyak;
    private static String masehiHijrah, methodCalculation, methodLokasi;

    /**
     * Every setter overwrites the shared static value, so all instances see the same data, and
     * passing null clears it for every reader.
     */
    public void setWaktuImsak(String waktu) {
        waktuImsak = waktu;
    }

    public void setWaktuSubuh(String waktu) {
        waktuSubuh = waktu;
    }

    public void setWaktuSyuruk(String waktu) {
        waktuSyuruk = waktu;
    }

    public void setWaktuDhuha(String waktu) {
        waktuDhuha = waktu;
    }

    public void setWaktuZohor(String waktu) {
        waktuZohor = waktu;
    }

    public void setWaktuAsar(String waktu) {
        waktuAsar = waktu;
    }

    public void setWaktuMaghrib(String waktu) {
        waktuMaghrib = waktu;
    }

    public void setWaktuIsyak(String waktu) {
        waktuIsyak = waktu;
    }

    /** The Gregorian and Hijri dates, "dd-MM-yyyy / d Month yyyy". */
    public void setMasehiHijrah(String tarikh) {
        masehiHijrah = tarikh;
    }

    public void setMethodCalculation(String method) {
        methodCalculation = method;
    }

    public void setMethodLokasi(String lokasi) {
        methodLokasi = lokasi;
    }

    /**
     * Static, so a reader such as the share needs no Kongsi instance and gets whatever the latest
     * setter stored.
     */
    public static String getWaktuImsak() {
        return waktuImsak;
    }

    public static String getWaktuSubuh() {
        return waktuSubuh;
    }

    public static String getWaktuSyuruk() {
        return waktuSyuruk;
    }

    public static String getWaktuDhuha() {
        return waktuDhuha;
    }

    public static String getWaktuZohor() {
        return waktuZohor;
    }

    public static String getWaktuAsar() {
        return waktuAsar;
    }

    public static String getWaktuMaghrib() {
        return waktuMaghrib;
    }

    public static String getWaktuIsyak() {
        return waktuIsyak;
    }

    public static String getMasehiHijrah() {
        return masehiHijrah;
    }

    public static String getMethodCalculation() {
        return methodCalculation;
    }

    public static String getMethodLokasi() {
        return methodLokasi;
    }
}
