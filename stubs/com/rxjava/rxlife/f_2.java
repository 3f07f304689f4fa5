/*
 * Stand-in for RxLife's observable (see i/f/i/o.java): a(observer) sends the GET on a worker
 * thread, reads the answer with Gson, and delivers it on the main thread while the owner lives.
 */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import d.a.n.g.a;

public class f_2 {
    private final String url;
    private final Class<?> type;
    private final h_2 scope;

    public f_2(String url, Class<?> type, h_2 scope) {
        this.url = url;
        this.type = type;
        this.scope = scope;
    }

    @SuppressWarnings("unchecked")
    public void a(a observer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // Chinese characters are percent-encoded; escapes already in the address are kept.
                URL encoded = new URL(new URI(url).toASCIIString());
                HttpURLConnection connection = (HttpURLConnection) encoded.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    in.transferTo(body);
                }
                Object value = new Gson().fromJson(body.toString("UTF-8"), type);
                main.post(() -> {
                    if (scope.alive()) {
                        observer.onNext(value);
                        observer.onComplete();
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (scope.alive()) observer.onError(e);
                });
            }
        }).start();
    }
}
