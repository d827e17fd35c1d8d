package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Response: the HTTP code and message of an answer and the body made from it.
 * A request that got no answer has code -1, the failure's message and no body.
 */
public class Response<T> {

    private final int code;
    private final String message;
    private final T body;

    public Response(int code, String message, T body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
