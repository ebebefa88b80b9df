/*
 * Calls the owner function on every invoke and returns that owner's ViewModelStore, so the owner
 * is resolved lazily.
 */
package com.belsaren.mango.tubeflim.modules.movie.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class OwnerViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
