package net.duohuo.core.net;

/**
 * A request's callback; onResult runs on the main thread. getResult() is the server's reply
 * (null for a download or before the reply came).
 */
public abstract class Task<T> {

    Result result;

    public abstract void onResult(T t);

    public Result getResult() {
        return result;
    }
}
