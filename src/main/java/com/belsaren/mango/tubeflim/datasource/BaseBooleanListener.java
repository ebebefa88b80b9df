package com.belsaren.mango.tubeflim.datasource;

import com.belsaren.mango.tubeflim.bean.NewsInfo;

/**
 * Answer to a yes/no lookup; newsInfo is the matching item when result is true, otherwise null.
 */
public interface BaseBooleanListener {
    void onFinish(boolean result, NewsInfo newsInfo);
}
