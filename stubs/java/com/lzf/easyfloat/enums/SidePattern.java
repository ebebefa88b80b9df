// Stand-in for EasyFloat (com.lzf.easyfloat.enums): only the members this app calls; written from the app's callers.
package com.lzf.easyfloat.enums;

/** Where a floating view settles after it is dragged. */
public enum SidePattern {
    /** Slides to the nearer of the left and right edges when the drag ends. */
    RESULT_HORIZONTAL
}
