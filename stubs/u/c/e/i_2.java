/* Stand-in for RxHttp (okhttp-RxHttp): a small working replacement that hands on to OkHttp and RxJava 2. */
package u.c.e;

/** A request that can carry files. */
public interface i_2 {
    /** Adds the file at filePath as the part named key. */
    void j(String key, String filePath);
}
