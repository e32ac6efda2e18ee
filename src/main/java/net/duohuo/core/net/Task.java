package net.duohuo.core.net;

/**
 * A request's callback, run on the main thread: onResult with the server's reply (also when it
 * says success false), onError when no reply could be had. getResult() is the reply (null for a
 * download or before the reply came).
 */
public abstract class Task<T> {

    /**
     * Package-private so the request code in this package can set it before calling back.
     */
    Result result;

    public abstract void onResult(T t);

    public void onError() {
    }

    public Result getResult() {
        return result;
    }
}
