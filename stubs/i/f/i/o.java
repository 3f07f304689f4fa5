/*
 * Stand-in for the HTTP client i.f.i.o, which no registry serves: o.n(url) prepares a GET, and
 * b(Class) gives the answer read with Gson into that class as an RxJava Observable, which sends the
 * GET on an I/O thread when it is subscribed to.
 * The system property "http.host", when set (e.g. http://127.0.0.1:8080), takes the place of the
 * address's scheme and host, so that a server on this machine answers.
 */
package i.f.i;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class o {
    private final String url;

    private o(String url) {
        String host = System.getProperty("http.host");
        this.url = host == null ? url : url.replaceFirst("^[a-z]+://[^/]+", host);
    }

    public static o n(String url) {
        return new o(url);
    }

    public <T> Observable<T> b(Class<T> type) {
        return Observable.fromCallable(() -> {
            // Chinese characters are percent-encoded; escapes already in the address are kept.
            URL encoded = new URL(new URI(url).toASCIIString());
            HttpURLConnection connection = (HttpURLConnection) encoded.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(body);
            }
            return new Gson().fromJson(body.toString("UTF-8"), type);
        }).subscribeOn(Schedulers.io());
    }
}
