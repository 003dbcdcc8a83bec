package com.wa.sdk.common.model;

/**
 * The result of an SDK call. Success has code 200.
 */
public interface WACallback<T> {

    void onSuccess(int code, String message, T result);

    void onCancel();

    void onError(int code, String message, T result, Throwable throwable);
}
