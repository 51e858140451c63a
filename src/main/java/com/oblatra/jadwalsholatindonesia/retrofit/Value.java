package com.oblatra.jadwalsholatindonesia.retrofit;

import java.util.List;

/** The server's answer: value "1" with the rows, "0" for a code it does not know. */
public class Value {

    private String value;
    private List<Result> result;
    private List<ResultIndo> resultIndo;

    public String getValue() {
        return value;
    }

    public List<Result> getResult() {
        return result;
    }

    public List<ResultIndo> getResultIndo() {
        return resultIndo;
    }
}
