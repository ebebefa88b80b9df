// Stand-in for ProgressManager (me.jessyan.progressmanager): only the members this app calls; written from the app's callers.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports download progress per url. Listeners added with addResponseListener are told, on the
 * main thread, as the body of a response for that exact url is read through a client built with
 * with(builder). Once a transfer finishes or fails the url's listeners are dropped.
 */
public final class ProgressManager {

    private static final ProgressManager INSTANCE = new ProgressManager();
    private static final long REFRESH_MS = 150;

    private final Map<String, List<ProgressListener>> responseListeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicLong ids = new AtomicLong(SystemClock.elapsedRealtime());

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    /** Adds the byte-counting interceptor to the builder and returns the same builder. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> {
            Request request = chain.request();
            String url = request.url().toString();
            if (!hasListeners(url)) {
                return chain.proceed(request);
            }
            long id = ids.incrementAndGet();
            Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                notifyError(url, id, e);
                throw e;
            }
            ResponseBody body = response.body();
            if (body == null) {
                return response;
            }
            return response.newBuilder().body(new CountingBody(body, url, id)).build();
        });
    }

    public void addResponseListener(String url, ProgressListener listener) {
        if (url == null || listener == null) {
            return;
        }
        synchronized (responseListeners) {
            List<ProgressListener> list = responseListeners.get(url);
            if (list == null) {
                list = new ArrayList<>();
                responseListeners.put(url, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    private boolean hasListeners(String url) {
        synchronized (responseListeners) {
            List<ProgressListener> list = responseListeners.get(url);
            return list != null && !list.isEmpty();
        }
    }

    private List<ProgressListener> listeners(String url, boolean remove) {
        synchronized (responseListeners) {
            List<ProgressListener> list = remove ? responseListeners.remove(url)
                    : responseListeners.get(url);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    private void notifyProgress(String url, ProgressInfo info) {
        // Finishing drops the url's listeners here, and a failure does too. The library keeps its
        // listeners in a weak map and does not drop them when a transfer ends, so there they also
        // hear later downloads of the same url.
        List<ProgressListener> targets = listeners(url, info.isFinish());
        mainHandler.post(() -> {
            for (ProgressListener listener : targets) {
                listener.onProgress(info);
            }
        });
    }

    private void notifyError(String url, long id, Exception e) {
        List<ProgressListener> targets = listeners(url, true);
        mainHandler.post(() -> {
            for (ProgressListener listener : targets) {
                listener.onError(id, e);
            }
        });
    }

    /** A response body that counts the bytes read from it. */
    private final class CountingBody extends ResponseBody {
        private final ResponseBody delegate;
        private final BufferedSource source;

        CountingBody(ResponseBody delegate, String url, long id) {
            this.delegate = delegate;
            long length = delegate.contentLength();
            this.source = Okio.buffer(new ForwardingSource(delegate.source()) {
                private long read;
                private long lastReport;
                private boolean done;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n;
                    try {
                        n = super.read(sink, byteCount);
                    } catch (IOException e) {
                        if (!done) {
                            done = true;
                            notifyError(url, id, e);
                        }
                        throw e;
                    }
                    if (done) {
                        return n;
                    }
                    if (n > 0) {
                        read += n;
                    }
                    boolean finished = n == -1 || (length > 0 && read >= length);
                    long now = SystemClock.elapsedRealtime();
                    if (finished || now - lastReport >= REFRESH_MS) {
                        lastReport = now;
                        done = finished;
                        notifyProgress(url, new ProgressInfo(read, length, finished));
                    }
                    return n;
                }
            });
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            return source;
        }
    }
}
