// Stand-in for the app's backend server: a local HTTP server (okhttp's MockWebServer on the loopback
// address) that answers the app's routes from catalogue.json and the other .json files beside this file
// (one an area). Test side only.
package com.belsaren.mango.tubeflim.backend;

import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.google.gson.JsonArray;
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

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The token route issues a new token on each call; every other route needs one of the issued
 * tokens as "Authorization: Bearer …" and answers 401 without it, but for the catalogue's "open"
 * routes. Routes are keyed in the catalogue
 * as "METHOD path", where a "*" path segment matches any one segment (where several routes match,
 * the one with the fewest "*" answers). URL fields the app decrypts
 * (see {@link #ENCODED}) are served encoded with the app's data cipher. Every request is recorded.
 *
 * <p>Lists that answer a keyword and page: anywhere in a route's body, an object
 * {"$items": [...], "$size": n} stands for one page of those items (n, else the request's "limit",
 * else all). With a "keywords" (or "q")
 * parameter, only items whose "$match" field (default "title"; a plain string item: itself)
 * contains it, ignoring case, are kept. Pages follow the app's paging parameters: "more=true" or
 * "first=false" asks for the page after the last one served for the same route and keyword, any
 * other request for the first page. A route whose body is a JSON string is served as that text.
 *
 * <p>Plain-HTTP calls to other hosts reach the stand-in when a test routes them to it
 * ({@link #proxyAll()}); their routes are keyed "METHOD host/path".
 *
 * <p>A string value starting with "$HOST/" is served as an address on this server, one starting
 * with "$ENC:" encoded.
 * "GET media/*" serves the start of a video file.
 */
public final class Backend extends Dispatcher {

    /** Fields the app reads through Utils.decryptString. */
    static final Set<String> ENCODED = new HashSet<>(Arrays.asList(
            "imgUrl", "thumbnailUrl", "playUrl", "cloudVideoUrl", "cloudDownloadUrl",
            "sourcePlayUrl", "sourceUrl", "appUrl", "pkgName", "executeContent", "imagePrefix", "images"));

    /** A string value starting with this is served as an address on this server. */
    static final String HOST = "$HOST/";
    /** A string value starting with this is served encoded with the app's data cipher. */
    static final String ENC = "$ENC:";

    private final MockWebServer server = new MockWebServer();
    private final JsonObject routes = new JsonObject();
    private final Set<String> open = new HashSet<>();
    private final Set<String> tokens = new HashSet<>();
    private final AtomicInteger issued = new AtomicInteger();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final Map<String, JsonElement> answers = new ConcurrentHashMap<>();
    private final Map<String, Integer> pages = new ConcurrentHashMap<>();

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
        pages.clear();
    }

    /** Sends the app's plain-HTTP calls to other hosts through the stand-in, as a proxy would. */
    public void proxyAll() {
        java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP,
                new java.net.InetSocketAddress(server.getHostName(), server.getPort()));
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public List<java.net.Proxy> select(java.net.URI uri) {
                return Arrays.asList(server.getHostName().equals(uri.getHost())
                        ? java.net.Proxy.NO_PROXY : proxy);
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress address, IOException e) {
            }
        });
    }

    /** How many tokens the token route has issued. */
    public int issuedTokens() {
        return issued.get();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        HttpUrl url = request.getRequestUrl();
        String target = request.getRequestLine().split(" ")[1];
        String host = "";
        if (target.startsWith("http://")) {
            url = HttpUrl.get(target);
            host = url.host() + "/";
        }
        String path = host + url.encodedPath().substring(1);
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
            if (host.isEmpty() && !open.contains(key) && !tokens.contains(request.getHeader("Authorization"))) {
                return json(401, new JsonObject());
            }
        }
        JsonElement body = find(key);
        if (body != null && body.isJsonPrimitive()) {
            return new MockResponse().setResponseCode(200).setBody(body.getAsString());
        }
        return body == null ? json(404, new JsonObject())
                : json(200, encode(page(body.deepCopy(), key, url, new int[1])));
    }

    /** Replaces each {"$items": …} in the body by the page of matching items the request asks for. */
    private JsonElement page(JsonElement element, String key, HttpUrl url, int[] lists) {
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, page(array.get(i), key, url, lists));
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("$items")) {
                String word = url.queryParameter("keywords") != null
                        ? url.queryParameter("keywords") : url.queryParameter("q");
                String field = object.has("$match") ? object.get("$match").getAsString() : "title";
                JsonArray matching = new JsonArray();
                for (JsonElement item : object.getAsJsonArray("$items")) {
                    JsonElement value = item.isJsonObject() ? item.getAsJsonObject().get(field) : item;
                    if (word == null || (value != null && value.getAsString().toLowerCase()
                            .contains(word.toLowerCase()))) {
                        matching.add(item);
                    }
                }
                String limit = url.queryParameter("limit");
                int size = object.has("$size") ? object.get("$size").getAsInt()
                        : limit != null ? Integer.parseInt(limit) : matching.size();
                String cursor = key + "|" + word + "|" + lists[0]++;
                boolean next = "true".equals(url.queryParameter("more"))
                        || "false".equals(url.queryParameter("first"));
                int index = next ? pages.getOrDefault(cursor, -1) + 1 : 0;
                pages.put(cursor, index);
                JsonArray result = new JsonArray();
                for (int i = index * size; i < Math.min(matching.size(), (index + 1) * size); i++) {
                    result.add(matching.get(i));
                }
                return result;
            }
            for (Map.Entry<String, JsonElement> field : object.entrySet()) {
                field.setValue(page(field.getValue(), key, url, lists));
            }
        }
        return element;
    }

    private JsonElement find(String key) {
        JsonElement exact = answers.containsKey(key) ? answers.get(key) : routes.get(key);
        if (exact != null) {
            return exact;
        }
        // Of the patterns that match, the one with the fewest "*" segments answers.
        String[] wanted = key.split("[ /]");
        JsonElement best = null;
        int bestWildcards = Integer.MAX_VALUE;
        for (Map.Entry<String, JsonElement> route : routes.entrySet()) {
            String[] pattern = route.getKey().split("[ /]");
            if (pattern.length != wanted.length) {
                continue;
            }
            boolean match = true;
            int wildcards = 0;
            for (int i = 0; i < pattern.length && match; i++) {
                match = pattern[i].equals("*") || pattern[i].equals(wanted[i]);
                wildcards += pattern[i].equals("*") ? 1 : 0;
            }
            if (match && wildcards < bestWildcards) {
                best = route.getValue();
                bestWildcards = wildcards;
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

    /** Encodes the URL fields; "$HOST/" and "$ENC:" in a string as the class comment says. */
    private JsonElement encode(JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(this::encode);
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                if (ENCODED.contains(field.getKey()) && value.isJsonArray()) {
                    // A list of such fields (e.g. a cartoon's images): each entry encoded.
                    JsonArray entries = new JsonArray();
                    value.getAsJsonArray().forEach(entry -> entries.add(encrypt(entry.getAsString())));
                    field.setValue(entries);
                } else if (!value.isJsonPrimitive()) {
                    encode(value);
                } else if (value.getAsJsonPrimitive().isString()) {
                    String text = value.getAsString();
                    // "$ENC:…": served encoded like the ENCODED fields, where the app decrypts a
                    // field only in some answers; "$HOST/path": an address on this server.
                    boolean encoded = text.startsWith(ENC) || ENCODED.contains(field.getKey());
                    text = text.startsWith(ENC) ? text.substring(ENC.length()) : text;
                    if (text.startsWith(HOST)) {
                        text = server.url("/") + text.substring(HOST.length());
                    }
                    field.setValue(new com.google.gson.JsonPrimitive(encoded ? encrypt(text) : text));
                }
            }
        }
        return element;
    }

    /** The app's data cipher (Utils.decryptString), the other way. */
    public static String encrypt(String text) {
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
