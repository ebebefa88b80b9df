// Stand-in for JiaoZiVideoPlayer (cn.jzvd): only the members this app calls; written from the app's callers.
package cn.jzvd;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** What a player view plays: one or more urls (keyed by a label), a title and free slots for the app. */
public class JZDataSource {

    public LinkedHashMap<String, Object> urlsMap = new LinkedHashMap<>();
    public int currentUrlIndex = 0;
    public String title = "";
    public Map<String, String> headerMap = new HashMap<>();
    public Object[] objects;

    public JZDataSource(String url, String title) {
        // The key is "default" here; the library's constructor uses its URL_KEY_DEFAULT constant.
        urlsMap.put("default", url);
        this.title = title;
    }

    public Object getCurrentUrl() {
        int i = 0;
        for (Object value : urlsMap.values()) {
            if (i == currentUrlIndex) {
                return value;
            }
            i++;
        }
        return null;
    }

    public boolean containsTheUrl(Object url) {
        return url != null && urlsMap.containsValue(url);
    }
}
