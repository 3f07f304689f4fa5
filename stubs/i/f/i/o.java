/*
 * Stand-in for the HTTP client i.f.i.o, which no registry serves: o.n(url) prepares a GET,
 * b(Class) names the class that Gson reads the answer into, g(scope) ties it to an owner's life.
 * The system property "http.host", when set (e.g. http://127.0.0.1:8080), takes the place of the
 * address's scheme and host, so that a server on this machine answers.
 */
package i.f.i;

import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

public class o {
    final String url;
    Class<?> type;

    private o(String url) {
        String host = System.getProperty("http.host");
        this.url = host == null ? url : url.replaceFirst("^[a-z]+://[^/]+", host);
    }

    public static o n(String url) {
        return new o(url);
    }

    public o b(Class<?> type) {
        this.type = type;
        return this;
    }

    public Object g(h_2 scope) {
        return new f_2(url, type, scope);
    }
}
