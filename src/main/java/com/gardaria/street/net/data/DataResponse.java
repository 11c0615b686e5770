/*
 * Envelope for every API reply. Gson fills code, message and data, and success means a code of
 * exactly 200.
 */
package com.gardaria.street.net.data;

public class DataResponse<T> {
    private int code;
    private String message;
    private T data;

    public static <T> DataResponse<T> fail(String message) {
        DataResponse<T> response = new DataResponse<>();
        // -1 can never pass isSuccess, and data stays null.
        response.code = -1;
        response.message = message;
        return response;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
