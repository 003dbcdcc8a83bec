package com.wa.sdk.wa.user;

import android.os.Handler;
import android.os.Looper;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WASdkProperties;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends a form to the WA server (the base address is wa_sdk_server_url of the SDK's config) and
 * reads its JSON answer: {"code": 200 on success, "msg": ..., "data": {...}}.
 */
public final class WAHttpClient {

    /** The code that a callback hears when the server can't be reached or its answer can't be read. */
    public static final int CODE_NETWORK_ERROR = -1;

    private WAHttpClient() {
    }

    /**
     * Sends off the main thread; the callback hears on the main thread: onSuccess with the answer's
     * "data" when its code is 200, else onError with the answer's code and message.
     */
    public static void post(final String path, final Map<String, String> params, final WACallback<JSONObject> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject answer;
                Throwable error = null;
                try {
                    answer = request(path, params);
                } catch (IOException | JSONException e) {
                    answer = new JSONObject();
                    error = e;
                }
                final int code = error == null ? answer.optInt("code") : CODE_NETWORK_ERROR;
                final String message = error == null ? answer.optString("msg") : String.valueOf(error);
                final JSONObject data = answer.optJSONObject("data") == null ? new JSONObject() : answer.optJSONObject("data");
                final Throwable throwable = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 200) {
                            callback.onSuccess(code, message, data);
                        } else {
                            callback.onError(code, message, null, throwable);
                        }
                    }
                });
            }
        }).start();
    }

    /** Sends on the calling thread and returns the whole answer. */
    static JSONObject request(String path, Map<String, String> params) throws IOException, JSONException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(
                WASdkProperties.getInstance().getServerUrl() + path).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream stream = in) {
                byte[] buffer = new byte[4096];
                for (int n; (n = stream.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    static <T extends WAResult> T result(T result, int code, String message) {
        result.setCode(code);
        result.setMessage(message);
        return result;
    }

    /**
     * Hands the server's answer on to a caller's callback: success as the result that
     * {@link #read} makes of the data, an error as it is.
     */
    abstract static class Forward<T> implements WACallback<JSONObject> {

        private final WACallback<? super T> mCallback;

        Forward(WACallback<? super T> callback) {
            mCallback = callback;
        }

        abstract T read(int code, String message, JSONObject data);

        @Override
        public void onSuccess(int code, String message, JSONObject data) {
            T result = read(code, message, data);
            if (mCallback != null) mCallback.onSuccess(code, message, result);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(int code, String message, JSONObject data, Throwable throwable) {
            if (mCallback != null) mCallback.onError(code, message, null, throwable);
        }
    }
}
