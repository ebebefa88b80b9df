/*
 * Holds one titled, colored series of Long-keyed Float values with a stroke paint for drawing it;
 * equality is decided by index.
 */
package com.belsaren.mango.liveplotgraph

import android.graphics.Paint

import org.videolan.tools.getDp

data class LineGraph(val index: Int, val title: String, val color: Int, val data: HashMap<Long, Float> = HashMap()) {
    /**
     * Built on first use, from this graph's color.
     */
    val paint by lazy {
        Paint().apply {
            color = this@LineGraph.color
            strokeWidth = 2.getDp()
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
    }

    // Graphs with the same index are considered equal
    override fun equals(other: Any?): Boolean {
        // Differing indexes fall back to Any identity, not data-class field comparison.
        return if (other is LineGraph && other.index == index) true else super.equals(other)
    }
}
