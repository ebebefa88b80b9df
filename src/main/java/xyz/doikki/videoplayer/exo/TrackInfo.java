/*
 * Immutable description of one media track, located by renderer, group and track indices, carrying
 * its selection state and display text.
 */
package xyz.doikki.videoplayer.exo;

public class TrackInfo
{
    /**
     * Together the three indices locate the track; they are stored as given, with no range check.
     */
    public final int rendererIndex;
    public final int groupIndex;
    public final int trackIndex;
    // 当前选择状态
    public final boolean selected;
    // 轨道语言描述
    public final String language;
    // 轨道名称
    public final String trackName;
    // 展示给用户的标签
    public final String label;
    /**
     * Parameter order differs from field order: trackName comes before language, so callers must
     * pass them in that order.
     */
    public TrackInfo(int rendererIndex, int groupIndex, int trackIndex, String trackName, String language, boolean selected, String label) {
        this.rendererIndex = rendererIndex;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.language = language;
        this.trackName = trackName;
        this.selected = selected;
        this.label = label;
    }

    /**
     * Debug text; trackName and language are quoted but label is not, and a null field prints as
     * null.
     */
    @Override
    public String toString() {
        return "TrackInfo{" +
                "rendererIndex=" + rendererIndex +
                ", groupIndex=" + groupIndex +
                ", trackIndex=" + trackIndex +
                ", trackName='" + trackName + '\'' +
                ", language='" + language + '\'' +
                ", selected=" + selected +
                ", label=" + label +
                '}';
    }
}
