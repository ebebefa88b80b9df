/*
 * Serializable wrapper for the ChannelInfo list that getRecommendFilm delivers.
 */
package com.belsaren.mango.tubeflim.modules.movie.model;

import com.belsaren.mango.tubeflim.bean.ChannelInfo;

import java.io.Serializable;
import java.util.List;

public class RecommendFilmList implements Serializable{

    public List<ChannelInfo> channels;


}
