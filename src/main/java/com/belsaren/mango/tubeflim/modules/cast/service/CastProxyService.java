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
 * that source. {@link #host} is this device's address on the local network with the server's port.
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

    @Override
    public Response serve(IHTTPSession session) {
        // "", "proxy", item id, file
        String[] parts = session.getUri().split("/", 4);
        if (parts.length < 4 || !"proxy".equals(parts[1])) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "");
        }
        HttpUrl url;
        String query = session.getQueryParameterString();
        if (parts[3].endsWith(".m3u8") && query != null) {
            url = HttpUrl.parse(query);
            if (url != null) {
                sources.put(parts[2], url);
            }
        } else {
            HttpUrl source = sources.get(parts[2]);
            url = source == null ? null : source.resolve(parts[3]);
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
