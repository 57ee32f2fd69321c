/* Stand-in for RxHttp (okhttp-RxHttp): a small working replacement that hands on to OkHttp and RxJava 2. */
package rxhttp.wrapper.param;

/** A request that can carry files. */
public interface IFile {
    /** Adds the file at filePath as the part named key. */
    void addFile(String key, String filePath);
}
