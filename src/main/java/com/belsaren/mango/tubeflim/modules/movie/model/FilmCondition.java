/*
 * Serializable filter data: a KeyKeyValue groups a key with KeyValue choices, each carrying an
 * isChoose flag. Both are non-static inner classes, so each needs an enclosing FilmCondition
 * instance.
 */
package com.belsaren.mango.tubeflim.modules.movie.model;

import java.io.Serializable;
import java.util.List;

public class FilmCondition implements Serializable {

    public class KeyKeyValue implements Serializable {
        public String key;
        public List<KeyValue> value;

        public boolean isUser = false;
    }

    public class KeyValue implements Serializable{
        public String key;
        public String value;
        public boolean isChoose;
    }

}
