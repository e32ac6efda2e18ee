/*
 * Runs each request on a shared thread pool. send builds a query, form or multipart body from the
 * params and returns the reply text. request turns that text into a Result and, depending on the
 * cache policy, saves it to or reads it from a file under the app cache directory. deliver and
 * deliverError post the outcome to the main thread. cacheFile is worked out for every request, so
 * Ioc.initApplication must have run before the first one.
 */
package net.duohuo.core.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.cache.CachePolicy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An HTTP request: Net.url(u).param(k, v).get(task). It runs off the main thread and calls the
 * task on the main thread: onResult with the reply, onError when there is none (no connection, an
 * HTTP error, a reply that is not JSON). When the system property "net.host" is set (e.g.
 * http://127.0.0.1:8090) every request goes to that host, keeping its path and query.
 */
public class Net {

    /**
     * A cached pool reuses idle threads and starts new ones when all are busy, so requests run in
     * parallel without a limit.
     */
    static final ExecutorService executor = Executors.newCachedThreadPool();

    /** Headers sent with every request; UserApi keeps the login token here. */
    public static final Map<String, String> headers = new ConcurrentHashMap<>();

    final String url;
    final Map<String, Object> params = new LinkedHashMap<>();
    CachePolicy cachePolicy = CachePolicy.POLICY_NOCACHE;

    Net(String url) {
        this.url = url;
    }

    public static Net url(String url) {
        return new Net(url);
    }

    public Net param(String key, Object value) {
        // Setting a key again replaces its value but keeps its place in the order. That order is
        // used by the query, the body and the cache file name.
        params.put(key, value);
        return this;
    }

    /** Net has no screen of its own: the progress a caller asks for is its own to show. */
    public Net showProgress(boolean show) {
        return this;
    }

    public Net cache() {
        return cache(CachePolicy.POLICY_CACHE_AND_REFRESH);
    }

    public Net cache(CachePolicy policy) {
        this.cachePolicy = policy;
        return this;
    }

    public void get(Task<Result> task) {
        request("GET", task);
    }

    public void post(Task<Result> task) {
        request("POST", task);
    }

    /** A multipart post: File values go as file parts. */
    public void upload(Task<Result> task) {
        request("UPLOAD", task);
    }

    public void download(final String path, final Task<File> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(address(url)).openConnection();
                    // A reply outside 2xx is treated like a failed connection, so an error page is
                    // never saved as the file.
                    if (conn.getResponseCode() / 100 != 2) {
                        throw new java.io.IOException("HTTP " + conn.getResponseCode());
                    }
                    // The path must have a parent directory, and any missing folders are created.
                    file.getParentFile().mkdirs();
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        copy(in, out);
                    }
                } catch (Exception e) {
                    // The partly written file is deleted before onError is posted.
                    file.delete();
                    deliverError(task);
                    return;
                }
                // A download has no Result, so task.result is set to null and onResult gets the
                // file.
                deliver(task, null, file);
            }
        });
    }

    void request(final String method, final Task<Result> task) {
        final File cacheFile = cacheFile();
        // With POLICY_CACHE_AND_REFRESH, a readable saved reply is posted first, marked as read
        // from the cache. The network reply follows as a second onResult, so the task must accept
        // two calls.
        if (cachePolicy == CachePolicy.POLICY_CACHE_AND_REFRESH && cacheFile.exists()) {
            Result cached = readCache(cacheFile);
            if (cached != null) {
                deliver(task, cached, cached);
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Result result;
                try {
                    String body = send(method);
                    // A reply that is not JSON throws here and ends in onError or the cache
                    // fallback. A JSON reply that is not a success still goes to onResult.
                    result = new Result(JSON.parseObject(body), false);
                    // Only successful replies are saved, so a cache read never replays a failed
                    // reply. Each success overwrites the file.
                    if (cachePolicy != CachePolicy.POLICY_NOCACHE && result.success()) {
                        cacheFile.getParentFile().mkdirs();
                        try (OutputStream out = new FileOutputStream(cacheFile)) {
                            out.write(body.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                } catch (Exception e) {
                    // Only POLICY_ON_NET_ERROR falls back to the saved reply. A missing or
                    // unreadable file gives null, and so onError.
                    result = cachePolicy == CachePolicy.POLICY_ON_NET_ERROR ? readCache(cacheFile) : null;
                }
                if (result == null) {
                    deliverError(task);
                } else {
                    deliver(task, result, result);
                }
            }
        });
    }

    String send(String method) throws Exception {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Null values are never sent, and File values are sent only by upload.
            if (e.getValue() == null || e.getValue() instanceof File) {
                continue;
            }
            query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        String address = address(url);
        if ("GET".equals(method) && query.length() > 0) {
            // Only GET puts the params in the address. For example, params a=1 and b="x y" on an
            // address ending in ?c=2 give ?c=2&a=1&b=x+y, because URLEncoder writes a space as a
            // plus.
            address += (address.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        // Connecting may take up to 15 s and each read up to 30 s. A timeout throws and counts as
        // no reply.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        // The shared headers are read when the request is sent, so a header set after the Net was
        // built still goes out.
        for (Map.Entry<String, String> h : headers.entrySet()) {
            conn.setRequestProperty(h.getKey(), h.getValue());
        }
        if ("POST".equals(method)) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(query.toString().getBytes(StandardCharsets.UTF_8));
            }
        } else if ("UPLOAD".equals(method)) {
            // The boundary changes with every request. Each part is written as its head, a blank
            // line, the value and a line break, and the closing boundary ends the body.
            String boundary = "----net" + System.nanoTime();
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = conn.getOutputStream()) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    Object value = e.getValue();
                    if (value == null) {
                        continue;
                    }
                    String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"";
                    if (value instanceof File) {
                        head += "; filename=\"" + ((File) value).getName() + "\"\r\nContent-Type: application/octet-stream";
                    }
                    out.write((head + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    if (value instanceof File) {
                        try (InputStream in = new FileInputStream((File) value)) {
                            copy(in, out);
                        }
                    } else {
                        out.write(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
                    }
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
                out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        // The status is read only after any body has been written. Anything outside 200–299 throws
        // and so counts as no reply.
        if (conn.getResponseCode() / 100 != 2) {
            throw new java.io.IOException("HTTP " + conn.getResponseCode());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            copy(in, body);
        }
        // The reply is always decoded as UTF-8, whatever charset the server names.
        return body.toString("UTF-8");
    }

    /** The address a request really goes to: the "net.host" setting replaces scheme and host. */
    static String address(String url) {
        String host = System.getProperty("net.host");
        // Only http and https addresses are redirected. Any other address, or an unset or empty
        // property, passes through unchanged.
        if (host == null || host.isEmpty() || !url.matches("(?i)^https?://.*")) {
            return url;
        }
        // Take net.host "H/" and a URL whose part after the host is "//mag/x?a=1". The host loses
        // its trailing slash and the path keeps a single leading one, giving "H/mag/x?a=1". A URL
        // with nothing after the host gets just "H/".
        int slash = url.indexOf('/', url.indexOf("://") + 3);
        // "//mag/..." after a host would read as a host of its own: the leading slashes become one
        return host.replaceAll("/+$", "") + (slash < 0 ? "/" : url.substring(slash).replaceFirst("^/+", "/"));
    }

    File cacheFile() {
        // The file name is the hex of the hash of the URL joined with the params' text. The same
        // URL with the same params in the same order shares one file, so each page of a paged list
        // gets its own.
        return new File(Ioc.getApplicationContext().getCacheDir(), "net/" + Integer.toHexString((url + params).hashCode()));
    }

    static Result readCache(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(in, body);
            // true marks the Result as read from the cache, not the network.
            return new Result(JSON.parseObject(body.toString("UTF-8")), true);
        } catch (Exception e) {
            return null;
        }
    }

    static <T> void deliver(final Task<T> task, final Result result, final T value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // result is set before onResult, so the task can read the Result inside it.
                task.result = result;
                task.onResult(value);
            }
        });
    }

    static void deliverError(final Task<?> task) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                task.onError();
            }
        });
    }

    static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Reading stops when read reports no more bytes. The callers open and close both streams.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
