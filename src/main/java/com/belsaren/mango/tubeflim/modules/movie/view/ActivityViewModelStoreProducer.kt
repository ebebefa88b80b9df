/*
 * Returns the host activity's ViewModelStore when invoked, so a fragment can share activity-scoped
 * ViewModels; the fragment must be attached.
 */
package com.belsaren.mango.tubeflim.modules.movie.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
