// Stand-in for EasyFloat (com.lzf.easyfloat): only the members this app calls; written from the app's callers.
// Kotlin, so that registerCallback takes the app's lambda with FloatCallbacks as its receiver.
package com.lzf.easyfloat

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.SidePattern
import java.lang.ref.WeakReference

/**
 * Floating views inside an activity: with(activity)...show() adds a draggable view on top of the
 * activity's decor view; show(tag) and hide(tag) make an existing one visible or hide it. A new
 * float replaces the one with the same tag (keeping it hidden if that one was). Call on the main
 * thread.
 */
object EasyFloat {

    private val floats = HashMap<String, WeakReference<FloatLayout>>()

    @JvmStatic
    fun with(activity: Activity): Builder = Builder(activity)

    /** Shows the float with this tag again; nothing happens when there is none. */
    @JvmStatic
    fun show(tag: String) {
        find(tag)?.visibility = View.VISIBLE
    }

    /** Hides the float with this tag, keeping it for a later show(tag). */
    @JvmStatic
    fun hide(tag: String) {
        find(tag)?.visibility = View.GONE
    }

    private fun find(tag: String): FloatLayout? {
        val layout = floats[tag]?.get()
        if (layout == null || layout.parent == null) {
            floats.remove(tag)
            return null
        }
        return layout
    }

    class Builder internal constructor(private val activity: Activity) {
        private var sidePattern: SidePattern? = null
        private var immersionStatusBar = false
        private var gravity = Gravity.TOP or Gravity.START
        private var offsetX = 0
        private var offsetY = 0
        private var layoutView: View? = null
        private var layoutId = 0
        private var invokeView: ((View) -> Unit)? = null
        private var tag: String? = null
        private val callbacks = FloatCallbacks()

        fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }

        /** true lets the view cover the status bar; otherwise it stays below it. */
        fun setImmersionStatusBar(immersionStatusBar: Boolean) = apply { this.immersionStatusBar = immersionStatusBar }

        /** Aligns the view in the window by gravity, then moves it by the offsets in pixels. */
        fun setGravity(gravity: Int, offsetX: Int, offsetY: Int) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun setLayout(view: View, invokeView: ((View) -> Unit)?) = apply {
            layoutView = view
            layoutId = 0
            this.invokeView = invokeView
        }

        fun setLayout(layoutId: Int, invokeView: ((View) -> Unit)?) = apply {
            this.layoutId = layoutId
            layoutView = null
            this.invokeView = invokeView
        }

        fun setTag(tag: String) = apply { this.tag = tag }

        fun registerCallback(setup: FloatCallbacks.() -> Unit) = apply { callbacks.setup() }

        fun show() {
            if (activity.isFinishing || activity.isDestroyed) return
            val content = layoutView ?: run {
                check(layoutId != 0) { "EasyFloat: setLayout was not called" }
                LayoutInflater.from(activity).inflate(layoutId, FrameLayout(activity), false)
            }
            val key = tag ?: activity.javaClass.name
            var visible = true
            find(key)?.let { old ->
                // The replacement keeps the hidden or shown state of the float it replaces.
                visible = old.visibility == View.VISIBLE
                (old.parent as ViewGroup).removeView(old)
            }
            (content.parent as? ViewGroup)?.removeView(content)
            val layout = FloatLayout(activity, content, callbacks, sidePattern,
                immersionStatusBar, gravity, offsetX, offsetY)
            layout.visibility = if (visible) View.VISIBLE else View.GONE
            (activity.window.decorView as ViewGroup).addView(layout, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
            floats[key] = WeakReference(layout)
            invokeView?.invoke(content)
        }
    }
}
