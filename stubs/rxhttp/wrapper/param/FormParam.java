/* Stand-in for RxHttp (okhttp-RxHttp): a small working replacement that hands on to OkHttp and RxJava 2. */
package rxhttp.wrapper.param;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** A form request: fields, and files sent as multipart parts once setMultiForm is called. */
public class FormParam extends Param implements IFile {
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    /** Whether the form is sent as multipart/form-data. */
    private boolean multiForm;

    public FormParam(String url, Method method) {
        super(url, method);
    }

    public void add(String key, Object value) {
        fields.put(key, value);
    }

    @Override
    public void addFile(String key, String filePath) {
        files.put(key, new File(filePath));
    }

    public void setMultiForm() {
        multiForm = true;
    }

    @Override
    public RequestBody getRequestBody() {
        if (!multiForm) {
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
