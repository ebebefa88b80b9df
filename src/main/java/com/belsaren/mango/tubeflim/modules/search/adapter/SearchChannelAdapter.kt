package com.belsaren.mango.tubeflim.modules.search.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belsaren.mango.tubeflim.bean.SearchChannel
import com.belsaren.mango.tubeflim.modules.search.view.SearchChannelFragment
import timber.log.Timber

/**
 * One SearchChannelFragment per channel, in list order; createFragment builds a new instance for
 * the channel at each position.
 */
class SearchChannelAdapter(private val channelList: List<SearchChannel>, fragment: Fragment) : FragmentStateAdapter(fragment) {
    init {
        channelList.forEach {
            Timber.i(it.name)
        }
    }

    override fun getItemCount(): Int {
        return channelList.size
    }

    override fun createFragment(position: Int): Fragment {
        return SearchChannelFragment.newInstance(channelList[position])
    }

}
