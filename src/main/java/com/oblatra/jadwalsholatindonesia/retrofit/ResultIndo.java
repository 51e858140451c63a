package com.oblatra.jadwalsholatindonesia.retrofit;

/** One day of an Indonesian city's timetable: the same as Result, with the city in place of the Hijri date. */
public class ResultIndo extends Result {

    private String city;

    public String getCity() {
        return city;
    }
}
