/*
 * Shows the family account page: the signed-in user's account id, the member list loaded through
 * FamilyAccountViewModel, and, when the isMaster argument is true, a row for adding a member
 * through AddMemberViewModel. A successful add refreshes the shown account id and reloads the
 * members, whose LiveData then redraws the list. Both view models are scoped to the fragment and
 * outlive its view, while the binding lives only between onCreateView and onDestroyView.
 */
package com.evnovex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.evnovex.AddMemberViewModel
import com.evnovex.FamilyAccountViewModel
import com.evnovex.Utils
import com.evnovex.bean.FamilyAccountBean
import com.evnovex.billing.R
import com.evnovex.billing.databinding.FragmentFamilyAccountBinding

/**
 * The family account page (nav_billing_family_account), opened from the subscription page's
 * "Manage account" with isMaster: the account id and the members with their type. The master can
 * add a member by id (the account is created with the first one); a member only sees the list.
 */
class FamilyAccountFragment : Fragment() {
    /**
     * Non-null only while the view exists; every use goes through ?. so a callback arriving after
     * onDestroyView does nothing.
     */
    private var mDataBinding: FragmentFamilyAccountBinding? = null
    private val familyAccountViewModel by viewModels<FamilyAccountViewModel>()
    private val addMemberViewModel by viewModels<AddMemberViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_family_account,
            container,
            false
        )
        // Lets LiveData used in the layout's binding expressions follow the view's lifecycle.
        mDataBinding?.setLifecycleOwner(viewLifecycleOwner)
        return mDataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDataBinding?.also {
            isVisibility(it.llAddMember, requireArguments().getBoolean("isMaster"))
            familyAccountId(it.tvAccountId, Utils.getUserAccount().orEmpty())
            // The typed id is trimmed, so " 1234 " is sent as "1234"; an empty field is sent as an
            // empty string.
            it.tvAddMember.setOnClickListener { _ ->
                addMemberViewModel.addFamilyMember(it.etMemberId.text.toString().trim())
            }
        }
        // Only a true result acts: the account id is read again, since the account may have just
        // been created with this first member, and the member list is reloaded.
        addMemberViewModel.addMemberResult.observe(viewLifecycleOwner) { added ->
            if (added) {
                mDataBinding?.also { familyAccountId(it.tvAccountId, Utils.getUserAccount().orEmpty()) }
                familyAccountViewModel.loadFamilyMembers()
            }
        }
        familyAccountViewModel.familyMembers.observe(viewLifecycleOwner) { list ->
            mDataBinding?.also { showMembers(it.llFamilyMembers, list) }
        }
        // Loads on every view creation, so a rebuilt view shows the members afresh.
        familyAccountViewModel.loadFamilyMembers()
    }

    private fun showMembers(members: LinearLayout, list: List<FamilyAccountBean>) {
        // Clears the old rows, so each new list replaces the shown one; an empty list leaves no
        // rows.
        members.removeAllViews()
        list.forEach { member ->
            val row = LinearLayout(requireContext()).apply { orientation = LinearLayout.HORIZONTAL }
            val id = TextView(requireContext())
            // 24 px of left padding separates the type from the id on the same row.
            val type = TextView(requireContext()).apply { setPadding(24, 0, 0, 0) }
            familyAccountId(id, member.memberId.orEmpty())
            familyAccountType(type, member.master)
            row.addView(id)
            row.addView(type)
            members.addView(row)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mDataBinding?.unbind()
        mDataBinding = null
    }
}
