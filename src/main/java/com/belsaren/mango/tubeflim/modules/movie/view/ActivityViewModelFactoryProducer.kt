/*
 * Returns the host activity's default ViewModel factory when invoked; the fragment must be
 * attached by then, or requireActivity throws.
 */
package com.belsaren.mango.tubeflim.modules.movie.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
