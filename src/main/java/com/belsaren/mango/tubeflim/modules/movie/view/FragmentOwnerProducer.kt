/*
 * Returns the wrapped fragment itself, wherever an owner-producing function is expected.
 */
package com.belsaren.mango.tubeflim.modules.movie.view

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentOwnerProducer(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
