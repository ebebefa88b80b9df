package com.belsaren.mango.tubeflim.ext

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.belsaren.mango.tubeflim.bean.ListDataUiState

/**
 * The NavController of the nav host holding this fragment.
 */
fun Fragment.nav(): NavController = NavHostFragment.findNavController(this)

/**
 * The same as fragment.nav(), for callers inside listeners and callbacks that name the fragment.
 */
@JvmName("navOf")
fun nav(fragment: Fragment): NavController = fragment.nav()

/**
 * The NavController of the nav host this view sits in.
 */
fun View.nav(): NavController = Navigation.findNavController(this)

/**
 * Navigates with the action or destination id and its arguments. An action that does not start
 * from the current destination, as on a second quick tap that already left it, is ignored instead
 * of thrown, so the current screen stays.
 */
fun NavController.navigateAction(resId: Int, bundle: Bundle?) {
    try {
        navigate(resId, bundle)
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    }
}

/**
 * The extension form of loadListData(data, listAdapter, refreshLayout): it hands this state on to
 * it unchanged.
 */
fun <T> ListDataUiState<T>.loadListData(
    listAdapter: ListAdapter<T, *>?,
    refreshLayout: RefreshLayout?
) = loadListData(this, listAdapter, refreshLayout)
