/*
 * Returns the fragment's arguments when invoked, and throws IllegalStateException rather than
 * return null when none were set.
 */
package com.belsaren.mango.tubeflim.modules.movie.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentArgumentsProducer(private val fragment: Fragment) :
    Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
