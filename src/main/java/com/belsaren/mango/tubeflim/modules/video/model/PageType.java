/*
 * Package-private enum naming six kinds of content page.
 */
package com.belsaren.mango.tubeflim.modules.video.model;

enum PageType {
    VIDEO,
    FILM,
    TV,
    MUSIC,
    MV,
    COMICS,
}
