/* Stand-in for RxHttp (okhttp-RxHttp): a small working replacement that hands on to OkHttp and RxJava 2. */
package u.c.e;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.Param;

/** A form request: fields, and files sent as multipart parts when l is set. */
public class g_2 extends Param implements i_2 {
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    /** Whether the form is sent as multipart/form-data. */
    public boolean l;

    public g_2(String url, Method method) {
        super(url, method);
    }

    public void q(String key, Object value) {
        fields.put(key, value);
    }

    @Override
    public void j(String key, String filePath) {
        files.put(key, new File(filePath));
    }

    @Override
    public RequestBody body() {
        if (!l) {
            FormBody.Builder form = new FormBody.Builder();
            fields.forEach((key, value) -> form.add(key, String.valueOf(value)));
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        fields.forEach((key, value) -> multipart.addFormDataPart(key, String.valueOf(value)));
        files.forEach((key, file) -> multipart.addFormDataPart(key, file.getName(),
                RequestBody.create(file, MediaType.get("application/octet-stream"))));
        return multipart.build();
    }
}
