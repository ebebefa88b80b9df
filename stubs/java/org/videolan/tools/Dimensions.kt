// Stand-in for VLC's org.videolan.tools: only getDp, the one member this app calls; written from its caller.
package org.videolan.tools

import android.content.res.Resources

/** This many dp in pixels, on the device's screen density. */
fun Int.getDp(): Float = this * Resources.getSystem().displayMetrics.density
