/*
 * Shows the about screen: it inflates a data-bound layout, puts the app's version name into a text
 * view, and wires two taps. The back icon pops the navigation stack and the privacy-policy label
 * opens a web page in an external viewer. onCreateView must create the binding before initView
 * runs, because every listener and the version text are set through that binding, and
 * createObserver adds nothing.
 */
package com.belsaren.mango.tubeflim.modules.mine.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.databinding.FragmentAboutBinding
import com.belsaren.mango.tubeflim.ext.nav
import kotlin.jvm.JvmStatic

class AboutFragment : Fragment() {

    private var mDataBinding: FragmentAboutBinding? = null
    private val privacyPolicyUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false)
        // With the view lifecycle owner set, binding expressions in the layout follow the view's
        // life rather than the fragment's, which can outlive its view.
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        initView()
        createObserver()
        return mDataBinding?.root
    }

    private fun initView() {
        mDataBinding?.apply {
            ivBack.setOnClickListener { nav().navigateUp() }
            tvAppVersion.text = AppUtils.getAppVersionName()
            tvPrivacyPolicy.setOnClickListener {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://privacy-policy.example/")
                )
                // FLAG_ACTIVITY_NEW_TASK lets the launch succeed even if ActivityUtils starts it
                // from a context that is not an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ActivityUtils.startActivity(intent)
            }
        }
    }


    private fun createObserver() {

    }


    companion object {
        @JvmStatic
        fun newInstance(): AboutFragment {
            return AboutFragment().apply {
                // An empty Bundle keeps arguments non-null, though onCreate reads nothing from it.
                arguments = Bundle()
            }
        }
    }

}
