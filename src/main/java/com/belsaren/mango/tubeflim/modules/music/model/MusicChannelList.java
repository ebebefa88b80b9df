/*
 * A serializable music channel list: channels, a pos defaulting to 0, and showAdInterval.
 */
package com.belsaren.mango.tubeflim.modules.music.model;

import com.belsaren.mango.tubeflim.bean.ChannelInfo;

import java.io.Serializable;
import java.util.List;

public class MusicChannelList implements Serializable {
    public int pos = 0;

    public List<ChannelInfo> channels;

    public int showAdInterval;
}
