/* Stand-in for RxHttp (okhttp-RxHttp): a small working replacement that hands on to OkHttp and RxJava 2. */
package u.c.e;

public class t_2 {
    /** Keeps an absolute url; puts the domain before a relative one. */
    public static String a(String url, String domain) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (domain.endsWith("/") && url.startsWith("/")) {
            return domain + url.substring(1);
        }
        return domain + url;
    }
}
