// Stand-in for JeffMony VideoDownloader (com.jeffmony.downloader): only the members this app calls; written from the app's callers.
package com.jeffmony.downloader;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.jeffmony.downloader.model.VideoTaskItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Downloads videos over HTTP (java.net.HttpURLConnection on background threads, three at a time)
 * into getDownloadPath(). Plain files are resumed with Range requests; HLS (.m3u8) playlists are
 * fetched segment by segment (AES-128 segments decrypted) and joined into one file. Each task's
 * state is kept next to its file (a small ".task" file) so tasks survive a restart. The
 * VideoTaskItem of a task is updated on the main thread.
 */
public class VideoDownloadManager {

    private static final String TAG = "VideoDownloadManager";
    /**
     * Fixed at three in this stub; the library takes its concurrent download count from the
     * VideoDownloadConfig passed to initConfig.
     */
    private static final int THREADS = 3;
    private static final long PUBLISH_INTERVAL_MS = 500;
    private static final long SAVE_INTERVAL_MS = 3000;
    private static VideoDownloadManager sInstance;

    private final Map<String, Task> tasks = new HashMap<>();
    /** One lock per url, so two runs never write the same file at once. */
    private final Map<String, Object> fileLocks = new HashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(THREADS, r -> {
        Thread thread = new Thread(r, "VideoDownload");
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File downloadDir;

    private VideoDownloadManager() {
    }

    public static synchronized VideoDownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new VideoDownloadManager();
        }
        return sInstance;
    }

    /**
     * Here the folder comes from dir(); the library returns the cache root set in its
     * VideoDownloadConfig, which this stub never receives.
     */
    public String getDownloadPath() {
        return dir().getAbsolutePath();
    }

    /** The task for this url (also one from an earlier run of the app), or null. */
    public synchronized VideoTaskItem getTaskItem(String url) {
        Task task = findTask(url);
        return task == null ? null : task.item;
    }

    public void startDownload(VideoTaskItem item) {
        startDownload(item, null);
    }

    public synchronized void startDownload(VideoTaskItem item, Map<String, String> headers) {
        if (item == null || TextUtils.isEmpty(item.getUrl())) {
            return;
        }
        Task task = findTask(item.getUrl());
        if (task == null) {
            task = new Task(item);
            tasks.put(task.url, task);
        } else {
            if (item.getTitle() != null) {
                task.item.setTitle(item.getTitle());
            }
            if (item.getCoverUrl() != null) {
                task.item.setCoverUrl(item.getCoverUrl());
            }
        }
        if (headers != null) {
            task.headers = normalizeHeaders(headers);
        }
        if (task.state == VideoTaskItem.STATE_PENDING || task.state == VideoTaskItem.STATE_DOWNLOADING) {
            return;
        }
        if (task.state == VideoTaskItem.STATE_SUCCESS) {
            if (task.filePath != null && new File(task.filePath).isFile()) {
                publish(task);
                return;
            }
            task.reset();
        }
        task.generation++;
        task.state = VideoTaskItem.STATE_PENDING;
        task.speed = 0;
        publish(task);
        save(task);
        final Task runTask = task;
        final int generation = task.generation;
        executor.execute(() -> run(runTask, generation));
    }

    public void pauseDownloadTask(VideoTaskItem item) {
        if (item != null) {
            pauseDownloadTask(item.getUrl());
        }
    }

    public synchronized void pauseDownloadTask(String url) {
        Task task = url == null ? null : tasks.get(url);
        if (task == null || (task.state != VideoTaskItem.STATE_PENDING && task.state != VideoTaskItem.STATE_DOWNLOADING)) {
            return;
        }
        task.generation++;
        task.state = VideoTaskItem.STATE_PAUSE;
        task.speed = 0;
        publish(task);
        save(task);
    }

    public synchronized void pauseAllDownloadTasks() {
        for (Task task : new ArrayList<>(tasks.values())) {
            pauseDownloadTask(task.url);
        }
    }

    /** Stops and forgets the task; with shouldDeleteSourceFile its (partial) file is deleted too. */
    public synchronized void deleteVideoTask(String url, boolean shouldDeleteSourceFile) {
        Task task = findTask(url);
        if (task == null) {
            return;
        }
        task.generation++;
        tasks.remove(task.url);
        taskFile(task.url).delete();
        if (shouldDeleteSourceFile) {
            if (task.filePath != null) {
                new File(task.filePath).delete();
            }
            if (task.ext != null) {
                partFile(task).delete();
                finalFile(task).delete();
            }
        }
        task.reset();
        publish(task);
    }

    // ---------------------------------------------------------------- worker

    private void run(Task task, int generation) {
        Object fileLock;
        synchronized (this) {
            fileLock = fileLocks.computeIfAbsent(task.url, key -> new Object());
        }
        synchronized (fileLock) {
            synchronized (this) {
                if (!isCurrent(task, generation)) {
                    return;
                }
                task.state = VideoTaskItem.STATE_DOWNLOADING;
                publish(task);
                save(task);
            }
            try {
                if (task.hls || looksLikeHls(task.url)) {
                    task.hls = true;
                    downloadHls(task, generation);
                } else {
                    downloadFile(task, generation);
                }
            } catch (Exception e) {
                Log.w(TAG, "download failed: " + task.url, e);
                synchronized (this) {
                    if (isCurrent(task, generation)) {
                        task.state = VideoTaskItem.STATE_ERROR;
                        task.speed = 0;
                        publish(task);
                        save(task);
                    }
                }
            }
        }
    }

    private void downloadFile(Task task, int generation) throws IOException, GeneralSecurityException {
        long existing = 0;
        if (task.ext != null) {
            File part = partFile(task);
            existing = part.isFile() ? part.length() : 0;
        }
        HttpURLConnection conn = open(task.url, task.headers, existing);
        try {
            int code = conn.getResponseCode();
            if (code == 416 && existing > 0 && (task.total <= 0 || existing >= task.total)) {
                task.downloaded = existing;
                complete(task, generation);
                return;
            }
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            String type = conn.getContentType();
            if (type != null && type.toLowerCase(Locale.US).contains("mpegurl")) {
                conn.disconnect();
                task.hls = true;
                downloadHls(task, generation);
                return;
            }
            boolean append = code == 206 && existing > 0;
            if (task.ext == null) {
                task.ext = extensionOf(task.url, type);
            }
            if (!append) {
                existing = 0;
            }
            long length = conn.getContentLengthLong();
            task.downloaded = existing;
            task.total = length > 0 ? existing + length : 0;
            File part = partFile(task);
            try (InputStream in = conn.getInputStream();
                 OutputStream out = new FileOutputStream(part, append)) {
                if (!copy(task, generation, in, out)) {
                    return;
                }
            }
            if (task.total > 0 && task.downloaded < task.total) {
                throw new IOException("connection closed at " + task.downloaded + " of " + task.total);
            }
            complete(task, generation);
        } finally {
            conn.disconnect();
        }
    }

    /** Copies while the task is current; returns false when it was paused or deleted. */
    private boolean copy(Task task, int generation, InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long tickTime = SystemClock.elapsedRealtime();
        long tickBytes = 0;
        long saveTime = tickTime;
        int n;
        while ((n = in.read(buffer)) != -1) {
            if (!isCurrentLocked(task, generation)) {
                return false;
            }
            out.write(buffer, 0, n);
            task.downloaded += n;
            tickBytes += n;
            long now = SystemClock.elapsedRealtime();
            if (now - tickTime >= PUBLISH_INTERVAL_MS) {
                task.speed = tickBytes * 1000f / (now - tickTime);
                tickTime = now;
                tickBytes = 0;
                publishIfCurrent(task, generation);
                if (now - saveTime >= SAVE_INTERVAL_MS) {
                    saveTime = now;
                    saveIfCurrent(task, generation);
                }
            }
        }
        return isCurrentLocked(task, generation);
    }

    private void downloadHls(Task task, int generation) throws IOException, GeneralSecurityException {
        String playlistUrl = task.url;
        String text = fetchText(playlistUrl, task.headers);
        if (text.contains("#EXT-X-STREAM-INF")) {
            playlistUrl = pickVariant(playlistUrl, text);
            text = fetchText(playlistUrl, task.headers);
        }
        List<Segment> segments = parseSegments(playlistUrl, text);
        if (segments.isEmpty()) {
            throw new IOException("empty playlist");
        }
        if (task.ext == null) {
            task.ext = segments.get(0).isInit ? "mp4" : "ts";
        }
        File part = partFile(task);
        int start = task.segmentsDone;
        if (start > 0 && start < segments.size() && part.isFile() && part.length() >= task.partBytes) {
            try (RandomAccessFile raf = new RandomAccessFile(part, "rw")) {
                raf.setLength(task.partBytes);
            }
        } else {
            start = 0;
            task.partBytes = 0;
        }
        task.downloaded = task.partBytes;
        Map<String, byte[]> keys = new HashMap<>();
        long tickTime = SystemClock.elapsedRealtime();
        long tickBytes = 0;
        try (OutputStream out = new FileOutputStream(part, start > 0)) {
            for (int i = start; i < segments.size(); i++) {
                if (!isCurrentLocked(task, generation)) {
                    return;
                }
                Segment segment = segments.get(i);
                byte[] data = fetchBytes(segment.uri, task.headers);
                if (segment.keyUri != null) {
                    byte[] key = keys.get(segment.keyUri);
                    if (key == null) {
                        key = fetchBytes(segment.keyUri, task.headers);
                        keys.put(segment.keyUri, key);
                    }
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(segment.iv));
                    data = cipher.doFinal(data);
                }
                if (!isCurrentLocked(task, generation)) {
                    return;
                }
                out.write(data);
                out.flush();
                task.partBytes += data.length;
                task.downloaded = task.partBytes;
                task.segmentsDone = i + 1;
                task.total = task.downloaded * segments.size() / task.segmentsDone;
                task.percentOverride = task.segmentsDone * 100f / segments.size();
                tickBytes += data.length;
                long now = SystemClock.elapsedRealtime();
                if (now - tickTime >= PUBLISH_INTERVAL_MS) {
                    task.speed = tickBytes * 1000f / (now - tickTime);
                    tickTime = now;
                    tickBytes = 0;
                }
                publishIfCurrent(task, generation);
                saveIfCurrent(task, generation);
            }
        }
        complete(task, generation);
    }

    private synchronized void complete(Task task, int generation) {
        if (!isCurrent(task, generation)) {
            return;
        }
        File part = partFile(task);
        File done = finalFile(task);
        if (done.exists()) {
            done.delete();
        }
        if (!part.renameTo(done)) {
            task.state = VideoTaskItem.STATE_ERROR;
        } else {
            task.state = VideoTaskItem.STATE_SUCCESS;
            task.filePath = done.getAbsolutePath();
            task.downloaded = done.length();
            task.total = task.downloaded;
            task.percentOverride = 100f;
        }
        task.speed = 0;
        publish(task);
        save(task);
    }

    // ---------------------------------------------------------------- HTTP and HLS helpers

    private static HttpURLConnection open(String url, Map<String, String> headers, long from) throws IOException {
        String current = url;
        for (int redirects = 0; redirects < 6; redirects++) {
            HttpURLConnection conn = (HttpURLConnection) new URL(current).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(false);
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android) VideoDownloader");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getKey() != null && header.getValue() != null) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            if (from > 0) {
                conn.setRequestProperty("Range", "bytes=" + from + "-");
            }
            int code = conn.getResponseCode();
            if (code >= 300 && code < 400 && conn.getHeaderField("Location") != null) {
                current = new URL(new URL(current), conn.getHeaderField("Location")).toString();
                conn.disconnect();
                continue;
            }
            return conn;
        }
        throw new IOException("too many redirects: " + url);
    }

    private static byte[] fetchBytes(String url, Map<String, String> headers) throws IOException {
        IOException last = null;
        for (int attempt = 0; attempt < 3; attempt++) {
            HttpURLConnection conn = null;
            try {
                conn = open(url, headers, 0);
                int code = conn.getResponseCode();
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[32 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    return out.toByteArray();
                }
            } catch (IOException e) {
                last = e;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        throw last;
    }

    private static String fetchText(String url, Map<String, String> headers) throws IOException {
        return new String(fetchBytes(url, headers), StandardCharsets.UTF_8);
    }

    private static String pickVariant(String playlistUrl, String text) {
        String best = null;
        long bestBandwidth = -1;
        long pending = -1;
        for (String raw : text.split("\n")) {
            String line = raw.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                String bandwidth = attribute(line, "BANDWIDTH");
                pending = 0;
                try {
                    pending = bandwidth == null ? 0 : Long.parseLong(bandwidth);
                } catch (NumberFormatException ignored) {
                }
            } else if (!line.isEmpty() && !line.startsWith("#") && pending >= 0) {
                if (pending > bestBandwidth) {
                    bestBandwidth = pending;
                    best = resolve(playlistUrl, line);
                }
                pending = -1;
            }
        }
        return best != null ? best : playlistUrl;
    }

    private static List<Segment> parseSegments(String playlistUrl, String text) {
        List<Segment> segments = new ArrayList<>();
        long sequence = 0;
        String keyUri = null;
        byte[] keyIv = null;
        for (String raw : text.split("\n")) {
            String line = raw.trim();
            if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                try {
                    sequence = Long.parseLong(line.substring(line.indexOf(':') + 1).trim());
                } catch (NumberFormatException ignored) {
                }
            } else if (line.startsWith("#EXT-X-KEY:")) {
                String method = attribute(line, "METHOD");
                if ("AES-128".equals(method)) {
                    keyUri = resolve(playlistUrl, attribute(line, "URI"));
                    String iv = attribute(line, "IV");
                    keyIv = iv == null ? null : hexToBytes(iv);
                } else {
                    keyUri = null;
                    keyIv = null;
                }
            } else if (line.startsWith("#EXT-X-MAP:")) {
                Segment init = new Segment();
                init.uri = resolve(playlistUrl, attribute(line, "URI"));
                init.isInit = true;
                segments.add(init);
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                Segment segment = new Segment();
                segment.uri = resolve(playlistUrl, line);
                if (keyUri != null) {
                    segment.keyUri = keyUri;
                    segment.iv = keyIv != null ? keyIv : sequenceIv(sequence);
                }
                segments.add(segment);
                sequence++;
            }
        }
        return segments;
    }

    private static String attribute(String line, String name) {
        int at = line.indexOf(name + "=");
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 1;
        if (start < line.length() && line.charAt(start) == '"') {
            int end = line.indexOf('"', start + 1);
            return end < 0 ? line.substring(start + 1) : line.substring(start + 1, end);
        }
        int end = line.indexOf(',', start);
        return end < 0 ? line.substring(start) : line.substring(start, end);
    }

    private static String resolve(String base, String uri) {
        try {
            return URI.create(base).resolve(uri.trim()).toString();
        } catch (IllegalArgumentException e) {
            return uri;
        }
    }

    private static byte[] hexToBytes(String hex) {
        String digits = hex.startsWith("0x") || hex.startsWith("0X") ? hex.substring(2) : hex;
        byte[] out = new byte[16];
        int offset = 16 - digits.length() / 2;
        for (int i = 0; i + 1 < digits.length() && offset + i / 2 < 16; i += 2) {
            if (offset + i / 2 >= 0) {
                out[offset + i / 2] = (byte) Integer.parseInt(digits.substring(i, i + 2), 16);
            }
        }
        return out;
    }

    private static byte[] sequenceIv(long sequence) {
        byte[] iv = new byte[16];
        for (int i = 15; i >= 8; i--) {
            iv[i] = (byte) (sequence & 0xff);
            sequence >>= 8;
        }
        return iv;
    }

    private static boolean looksLikeHls(String url) {
        String path = url.toLowerCase(Locale.US);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.endsWith(".m3u8");
    }

    private static String extensionOf(String url, String contentType) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot > slash && path.length() - dot <= 5) {
            return path.substring(dot + 1).toLowerCase(Locale.US);
        }
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.US);
        if (type.contains("audio/mpeg")) {
            return "mp3";
        }
        if (type.contains("audio/mp4") || type.contains("audio/aac")) {
            return "m4a";
        }
        if (type.contains("webm")) {
            return "webm";
        }
        if (type.contains("mp2t")) {
            return "ts";
        }
        return "mp4";
    }

    private static Map<String, String> normalizeHeaders(Map<String, String> headers) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            String key = header.getKey();
            if (key == null || header.getValue() == null) {
                continue;
            }
            out.put("useragent".equalsIgnoreCase(key) ? "User-Agent" : key, header.getValue());
        }
        return out;
    }

    // ---------------------------------------------------------------- state, files, persistence

    private boolean isCurrent(Task task, int generation) {
        return task.generation == generation && tasks.get(task.url) == task;
    }

    private synchronized boolean isCurrentLocked(Task task, int generation) {
        return isCurrent(task, generation);
    }

    private synchronized void publishIfCurrent(Task task, int generation) {
        if (isCurrent(task, generation)) {
            publish(task);
        }
    }

    private synchronized void saveIfCurrent(Task task, int generation) {
        if (isCurrent(task, generation)) {
            save(task);
        }
    }

    /** Hands the task's current values to its VideoTaskItem on the main thread. */
    private void publish(Task task) {
        // No listener is told: the library also reports each change to the download listener set
        // with setGlobalDownloadListener, which this stub does not have.
        final int state = task.state;
        final long downloaded = task.downloaded;
        final long total = task.total;
        final float speed = task.speed;
        final String path = task.filePath;
        final float percent = task.percentOverride >= 0 ? task.percentOverride
                : (total > 0 ? Math.min(100f, downloaded * 100f / total) : 0f);
        final VideoTaskItem item = task.item;
        mainHandler.post(() -> {
            item.setTaskState(state);
            item.setDownloadSize(downloaded);
            item.setTotalSize(total);
            item.setSpeed(speed);
            item.setPercent(percent);
            item.setFilePath(path);
        });
    }

    private Task findTask(String url) {
        if (url == null) {
            return null;
        }
        Task task = tasks.get(url);
        if (task == null) {
            task = load(url);
            if (task != null) {
                tasks.put(url, task);
                publish(task);
            }
        }
        return task;
    }

    private void save(Task task) {
        Properties p = new Properties();
        p.setProperty("url", task.url);
        if (task.item.getTitle() != null) {
            p.setProperty("title", task.item.getTitle());
        }
        if (task.item.getCoverUrl() != null) {
            p.setProperty("cover", task.item.getCoverUrl());
        }
        p.setProperty("state", String.valueOf(task.state));
        p.setProperty("downloaded", String.valueOf(task.downloaded));
        p.setProperty("total", String.valueOf(task.total));
        p.setProperty("hls", String.valueOf(task.hls));
        p.setProperty("segmentsDone", String.valueOf(task.segmentsDone));
        p.setProperty("partBytes", String.valueOf(task.partBytes));
        p.setProperty("percent", String.valueOf(task.percentOverride));
        if (task.ext != null) {
            p.setProperty("ext", task.ext);
        }
        if (task.filePath != null) {
            p.setProperty("filePath", task.filePath);
        }
        for (Map.Entry<String, String> header : task.headers.entrySet()) {
            p.setProperty("header." + header.getKey(), header.getValue());
        }
        try (OutputStream out = new FileOutputStream(taskFile(task.url))) {
            p.store(out, null);
        } catch (IOException e) {
            Log.w(TAG, "cannot save task " + task.url, e);
        }
    }

    private Task load(String url) {
        File file = taskFile(url);
        if (!file.isFile()) {
            return null;
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
        } catch (IOException e) {
            return null;
        }
        Task task = new Task(new VideoTaskItem(url, p.getProperty("cover"), p.getProperty("title")));
        task.state = parseInt(p.getProperty("state"), VideoTaskItem.STATE_DEFAULT);
        task.downloaded = parseLong(p.getProperty("downloaded"));
        task.total = parseLong(p.getProperty("total"));
        task.hls = Boolean.parseBoolean(p.getProperty("hls"));
        task.segmentsDone = parseInt(p.getProperty("segmentsDone"), 0);
        task.partBytes = parseLong(p.getProperty("partBytes"));
        try {
            task.percentOverride = Float.parseFloat(p.getProperty("percent", "-1"));
        } catch (NumberFormatException e) {
            task.percentOverride = -1;
        }
        task.ext = p.getProperty("ext");
        task.filePath = p.getProperty("filePath");
        for (String name : p.stringPropertyNames()) {
            if (name.startsWith("header.")) {
                task.headers.put(name.substring(7), p.getProperty(name));
            }
        }
        if (task.state == VideoTaskItem.STATE_PENDING || task.state == VideoTaskItem.STATE_DOWNLOADING) {
            task.state = VideoTaskItem.STATE_PAUSE;
        }
        if (task.state == VideoTaskItem.STATE_SUCCESS && (task.filePath == null || !new File(task.filePath).isFile())) {
            task.reset();
        }
        return task;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private File taskFile(String url) {
        return new File(dir(), nameOf(url) + ".task");
    }

    private File partFile(Task task) {
        return new File(dir(), nameOf(task.url) + "." + task.ext + ".part");
    }

    private File finalFile(Task task) {
        return new File(dir(), nameOf(task.url) + "." + task.ext);
    }

    private synchronized File dir() {
        if (downloadDir == null) {
            Context context = applicationContext();
            File base = null;
            if (context != null) {
                base = context.getExternalFilesDir("Video");
                if (base == null) {
                    base = new File(context.getFilesDir(), "Video");
                }
            }
            if (base == null) {
                base = new File(Environment.getExternalStorageDirectory(), "Download/VideoDownloader");
            }
            downloadDir = base;
        }
        if (!downloadDir.isDirectory()) {
            downloadDir.mkdirs();
        }
        return downloadDir;
    }

    /**
     * The library takes its Context from the config it is given; this stub, having no init call,
     * fetches the current Application by reflection on ActivityThread and gives null if that
     * fails, so dir() then falls back to external storage.
     */
    private static Context applicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Context ? (Context) app : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static String nameOf(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(url.hashCode());
        }
    }

    private static final class Segment {
        String uri;
        String keyUri;
        byte[] iv;
        boolean isInit;
    }

    private static final class Task {
        final String url;
        final VideoTaskItem item;
        Map<String, String> headers = new HashMap<>();
        int generation;
        volatile int state = VideoTaskItem.STATE_DEFAULT;
        volatile long downloaded;
        volatile long total;
        volatile float speed;
        volatile float percentOverride = -1;
        volatile String filePath;
        volatile String ext;
        volatile boolean hls;
        volatile int segmentsDone;
        volatile long partBytes;

        Task(VideoTaskItem item) {
            this.url = item.getUrl();
            this.item = item;
        }

        void reset() {
            state = VideoTaskItem.STATE_DEFAULT;
            downloaded = 0;
            total = 0;
            speed = 0;
            percentOverride = -1;
            filePath = null;
            segmentsDone = 0;
            partBytes = 0;
        }
    }
}
