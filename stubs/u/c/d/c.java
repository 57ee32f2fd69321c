/* Stand-in for RxHttp (okhttp-RxHttp): a small working replacement that hands on to OkHttp and RxJava 2. */
package u.c.d;

/** Upload progress: the percentage sent, the bytes sent so far and the total. */
public class c {
    public final int a_4;
    public final long b;
    public final long c;

    public c(int progress, long currentSize, long totalSize) {
        this.a_4 = progress;
        this.b = currentSize;
        this.c = totalSize;
    }
}
