/*
 * Empty view model that holds no state and has no methods.
 */
package com.belsaren.mango.tubeflim.modules.music.viewmodel

import androidx.lifecycle.ViewModel

class SongPlayViewModel: ViewModel() {
}
