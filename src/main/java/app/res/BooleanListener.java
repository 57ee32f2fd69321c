package app.res;

/** What runs once a request has answered true. */
public interface BooleanListener {
    void call();
}
