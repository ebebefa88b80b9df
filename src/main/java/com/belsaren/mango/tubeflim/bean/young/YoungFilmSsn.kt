package com.belsaren.mango.tubeflim.bean.young

import java.io.Serializable

/**
 * One season in a film's "ssn_list". The app reads none of its fields, so Gson keeps none of them;
 * it is Serializable because YoungFilmDetail is.
 */
class YoungFilmSsn : Serializable
