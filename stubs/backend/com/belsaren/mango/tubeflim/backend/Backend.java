// Stand-in for the app's backend server: a local HTTP server (okhttp's MockWebServer on the loopback
// address) that answers the app's routes from catalogue.json and the other .json files beside this file
// (one an area). Test side only.
package com.belsaren.mango.tubeflim.backend;

import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The token route issues a new token on each call; every other route needs one of the issued
 * tokens as "Authorization: Bearer …" and answers 401 without it, but for the catalogue's "open"
 * routes; of several matching patterns, the one with the fewest "*" answers. A route body with a
 * "pages" member ({"at": "model.entities", "items": [...]}) is served paged: the items go to the
 * dotted path "at", a page of the request's "limit" items at a time (all when it has none); a
 * request with more=true gets the page after the one last served on the same path, any other the
 * first page. Routes are keyed in the catalogue as "METHOD path", where a "*" path segment matches
 * any one segment. URL fields the app decrypts (see {@link #ENCODED}) are served encoded with the
 * app's data cipher, as are the "url" of play and download sources; "{host}" in a served string
 * stands for this server's address, where "GET media/*" serves the start of a video file. Every request
 * is recorded.
 */
public final class Backend extends Dispatcher {

    /** Fields the app reads through Utils.decryptString. */
    static final Set<String> ENCODED = new HashSet<>(Arrays.asList(
            "imgUrl", "thumbnailUrl", "playUrl", "cloudVideoUrl", "cloudDownloadUrl",
            "sourcePlayUrl", "sourceUrl", "appUrl", "pkgName"));

    /** Lists of play sources whose entries' "url" the app reads through Utils.decryptString. */
    static final Set<String> ENCODED_SOURCES = new HashSet<>(Arrays.asList("playList", "downloadList"));

    private final MockWebServer server = new MockWebServer();
    private final JsonObject routes = new JsonObject();
    private final Set<String> open = new HashSet<>();
    private final Set<String> tokens = new HashSet<>();
    private final AtomicInteger issued = new AtomicInteger();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final Map<String, JsonElement> answers = new ConcurrentHashMap<>();
    private final Map<String, Integer> pagesServed = new ConcurrentHashMap<>();

    private Backend(List<JsonObject> catalogues) {
        for (JsonObject catalogue : catalogues) {
            catalogue.getAsJsonObject("routes").entrySet()
                    .forEach(route -> routes.add(route.getKey(), route.getValue()));
            if (catalogue.has("open")) {
                catalogue.getAsJsonArray("open").forEach(route -> open.add(route.getAsString()));
            }
        }
    }

    private static Backend running;

    /**
     * The running server, started on first use, with the app's host setting pointed at it. One
     * server serves the whole test run: the app keeps its network client (and so the host) for
     * the life of the process.
     */
    public static synchronized Backend get() throws IOException {
        if (running == null) {
            running = start();
        }
        return running;
    }

    private static Backend start() throws IOException {
        deliverRetrofitCallbacksOnTheMainThread();
        List<JsonObject> catalogues = new ArrayList<>();
        File folder;
        try {
            folder = new File(Backend.class.getResource("catalogue.json").toURI()).getParentFile();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File file : files) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                catalogues.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        Backend backend = new Backend(catalogues);
        backend.server.setDispatcher(backend);
        backend.server.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty(AppConfig.HOST_PROPERTY, backend.server.url("/").toString());
        return backend;
    }

    /**
     * On a device Retrofit picks its Android platform (the VM is "Dalvik") and calls the app's
     * callbacks on the main thread; the JVM host's VM name would have it call them on OkHttp's
     * threads. Retrofit reads the name once, when its Platform class starts, which happens here,
     * before the app's first call; OkHttp keeps its JVM platform.
     */
    private static void deliverRetrofitCallbacksOnTheMainThread() throws IOException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Backend.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Every request received so far, in order. */
    public List<RecordedRequest> requests() {
        return requests;
    }

    /** Answers a catalogue route with the given JSON body instead, until {@link #reset()}. */
    public void answer(String route, String json) {
        answers.put(route, JsonParser.parseString(json));
    }

    /** Back to the catalogue's answers. */
    public void reset() {
        answers.clear();
        pagesServed.clear();
    }

    /** How many tokens the token route has issued. */
    public int issuedTokens() {
        return issued.get();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        String path = request.getRequestUrl().encodedPath().substring(1);
        if (path.equals(AppConfig.TOKEN_PATH)) {
            String token = "anon-" + issued.incrementAndGet();
            synchronized (tokens) {
                tokens.add("Bearer " + token);
            }
            JsonObject model = new JsonObject();
            model.addProperty("accessToken", token);
            model.addProperty("userId", "u" + issued.get());
            return json(200, wrap(model));
        }
        if (path.startsWith("media/")) {
            // The start of an MP4 file (its "ftyp" box): enough for a player to fetch, not to show.
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "video/mp4")
                    .setBody(new okio.Buffer().write(new byte[] {0, 0, 0, 16, 'f', 't', 'y', 'p',
                            'i', 's', 'o', 'm', 0, 0, 2, 0}));
        }
        String key = request.getMethod() + " " + path;
        synchronized (tokens) {
            if (!open.contains(key) && !tokens.contains(request.getHeader("Authorization"))) {
                return json(401, new JsonObject());
            }
        }
        JsonElement body = find(key);
        return body == null ? json(404, new JsonObject()) : json(200, encode(page(request, path, body.deepCopy())));
    }

    private JsonElement page(RecordedRequest request, String path, JsonElement body) {
        if (!body.isJsonObject() || !body.getAsJsonObject().has("pages")) {
            return body;
        }
        JsonObject pages = body.getAsJsonObject().remove("pages").getAsJsonObject();
        com.google.gson.JsonArray items = pages.getAsJsonArray("items");
        String limit = request.getRequestUrl().queryParameter("limit");
        int size = limit == null ? Math.max(1, items.size()) : Integer.parseInt(limit);
        int index = "true".equals(request.getRequestUrl().queryParameter("more"))
                ? pagesServed.getOrDefault(path, 0) : 0;
        pagesServed.put(path, index + 1);
        com.google.gson.JsonArray page = new com.google.gson.JsonArray();
        for (int i = index * size; i < Math.min(items.size(), (index + 1) * size); i++) {
            page.add(items.get(i));
        }
        String[] at = pages.get("at").getAsString().split("\\.");
        JsonObject parent = body.getAsJsonObject();
        for (int i = 0; i < at.length - 1; i++) {
            if (!parent.has(at[i])) {
                parent.add(at[i], new JsonObject());
            }
            parent = parent.getAsJsonObject(at[i]);
        }
        parent.add(at[at.length - 1], page);
        return body;
    }

    private JsonElement find(String key) {
        JsonElement exact = answers.containsKey(key) ? answers.get(key) : routes.get(key);
        if (exact != null) {
            return exact;
        }
        // Of the patterns that match, the one with the fewest "*" segments answers.
        String[] wanted = key.split("[ /]");
        JsonElement best = null;
        int bestStars = Integer.MAX_VALUE;
        for (Map.Entry<String, JsonElement> route : routes.entrySet()) {
            String[] pattern = route.getKey().split("[ /]");
            if (pattern.length != wanted.length) {
                continue;
            }
            boolean match = true;
            int stars = 0;
            for (int i = 0; i < pattern.length && match; i++) {
                stars += pattern[i].equals("*") ? 1 : 0;
                match = pattern[i].equals("*") || pattern[i].equals(wanted[i]);
            }
            if (match && stars < bestStars) {
                best = route.getValue();
                bestStars = stars;
            }
        }
        return best;
    }

    private static JsonObject wrap(JsonElement model) {
        JsonObject result = new JsonObject();
        result.addProperty("status", 200);
        result.addProperty("timestamp", System.currentTimeMillis());
        result.addProperty("message", "ok");
        result.add("model", model);
        return result;
    }

    private JsonElement encode(JsonElement element) {
        return encode(element, false);
    }

    /** Encodes the URL fields; "{host}" in a string stands for this server's address. */
    private JsonElement encode(JsonElement element, boolean playSource) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(item -> encode(item, playSource));
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                    String text = value.getAsString().replace("{host}", server.url("/").toString());
                    boolean encoded = ENCODED.contains(field.getKey()) || playSource && field.getKey().equals("url");
                    field.setValue(new com.google.gson.JsonPrimitive(encoded ? encrypt(text) : text));
                } else if (ENCODED.contains(field.getKey()) && value.isJsonPrimitive()) {
                    field.setValue(new com.google.gson.JsonPrimitive(encrypt(value.getAsString())));
                } else {
                    encode(value, ENCODED_SOURCES.contains(field.getKey()));
                }
            }
        }
        return element;
    }

    /** The app's data cipher (Utils.decryptString), the other way. */
    static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance(Utils.DATA_CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(Utils.DATA_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }
}
