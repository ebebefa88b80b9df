package com.belsaren.mango.tubeflim.modules.search.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belsaren.mango.tubeflim.bean.SearchChannel
import com.belsaren.mango.tubeflim.modules.search.view.SearchChannelFragment
import timber.log.Timber

/**
 * One SearchChannelFragment per channel is built up front in list order; createFragment returns
 * those same instances by position.
 */
class SearchChannelAdapter(private val channelList: List<SearchChannel>, fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val fragmentList = ArrayList<Fragment>()

    init {
        channelList.forEach {
            Timber.i(it.name)
            fragmentList.add(SearchChannelFragment.newInstance(it))
        }
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

}
