package com.elririo.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * One API request. enqueue runs it on a worker thread and hands the result to the callback on the
 * main thread.
 */
public class Call<T> {

    private final Request<T> request;

    public Call(Request<T> request) {
        this.request = request;
    }

    public void enqueue(Callback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                T response = request.execute();
                main.post(() -> callback.onResponse(this, response));
            } catch (Exception e) {
                //网络或解析失败
                main.post(() -> callback.onFailure(this, e));
            }
        }).start();
    }

    public interface Request<T> {
        T execute() throws Exception;
    }

    public interface Callback<T> {
        void onResponse(Call call, T response);

        void onFailure(Call call, Exception e);
    }
}
