package com.lannelio.woodata.entities;

/** A failed request: the code, the message and the url; data carries what the caller attaches. */
public class ErrorData<T> {
    public int code;
    public String message;
    public String url;
    public T data;

    public ErrorData(int code, String message, String url) {
        this.code = code;
        this.message = message;
        this.url = url;
    }
}
