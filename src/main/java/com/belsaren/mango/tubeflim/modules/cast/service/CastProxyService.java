package com.belsaren.mango.tubeflim.modules.cast.service;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import fi.iki.elonen.NanoHTTPD;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The local server a TV plays a cast film from. "/proxy/{id}/{name}.m3u8?{source URL}" answers the
 * source's playlist; the playlist's other files ("/proxy/{id}/{file}") are fetched relative to
 * that source, on its host. Only a source that the app allowed for the item is fetched.
 * {@link #host} is this device's address on the local network with the server's port.
 */
public class CastProxyService extends NanoHTTPD {
    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, HttpUrl> sources = new ConcurrentHashMap<>();
    public String host;

    public CastProxyService() {
        super(0);
    }

    @Override
    public void start() throws IOException {
        super.start();
        host = "http://" + NetworkUtils.getIPAddress(true) + ":" + getListeningPort();
    }

    /** Lets the proxy path of this item fetch the source that the app hands to the TV. */
    public void allow(String id, String source) {
        HttpUrl url = source == null ? null : HttpUrl.parse(source);
        if (url != null) {
            sources.put(id, url);
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        // "", "proxy", item id, file
        String[] parts = session.getUri().split("/", 4);
        if (parts.length < 4 || !"proxy".equals(parts[1])) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "");
        }
        HttpUrl url = null;
        HttpUrl source = sources.get(parts[2]);
        String query = session.getQueryParameterString();
        if (source != null && parts[3].endsWith(".m3u8") && query != null) {
            url = source.equals(HttpUrl.parse(query)) ? source : null;
        } else if (source != null) {
            url = source.resolve(parts[3]);
            if (url != null && !(url.host().equals(source.host()) && url.port() == source.port())) {
                url = null;
            }
        }
        if (url == null) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "");
        }
        try {
            okhttp3.Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            return newChunkedResponse(Response.Status.lookup(response.code()),
                    response.header("Content-Type", MIME_PLAINTEXT), response.body().byteStream());
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.getMessage());
        }
    }
}
