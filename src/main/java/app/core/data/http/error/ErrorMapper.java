package app.core.data.http.error;

import java.io.IOException;

/** The code a failed request reports: the backend's own code, or NETWORK_ERROR for any other failure. */
public class ErrorMapper {
    public static final int NETWORK_ERROR = -1;

    public static int map(Throwable error) {
        if (error instanceof CodeException) {
            return ((CodeException) error).code;
        }
        return NETWORK_ERROR;
    }

    /** A reply whose code is not 0 (success). */
    public static class CodeException extends IOException {
        public final int code;

        public CodeException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
