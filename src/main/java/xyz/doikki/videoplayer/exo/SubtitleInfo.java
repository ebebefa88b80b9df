/*
 * Serializable, mutable record of one subtitle's label, language and URL.
 */
package xyz.doikki.videoplayer.exo;

import java.io.Serializable;

public class SubtitleInfo implements Serializable {
    public String label;
    public String language;
    public String url;
}
