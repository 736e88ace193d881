/*
 * Shows the recipients of one group in a three-column grid, filters them by name and opens a
 * payment screen on a tap. The group comes from the "group" argument that getInstance sets.
 * initViews binds the views, installs the back, search and clear handlers, creates the adapter and
 * then starts observing recipients. recipients holds every observed recipient, and
 * filteredRecipients holds the subset of the group on display. Both the database observer and the
 * search listener rebuild that subset and submit a copy of it.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.database.model.EntityRecipientGroup
import uz.anormobile.retail.R

class RecipientsFragment2 : BaseMainFragment(R.layout.main_recipients),
    RecipientsAdapter.RecipientClickListener {
    private lateinit var binding: RecipientSelectionBinding
    private var adapter: RecipientsAdapter? = null
    /**
     * Every recipient from the latest database emission, across all categories; narrowing to the
     * group happens only when filteredRecipients is built.
     */
    private val recipients: ArrayList<EntityRecipient> = ArrayList()
    private val filteredRecipients: ArrayList<EntityRecipient> = ArrayList()

    /**
     * The checks run in order: category 1151 opens SearchFragment, ids 77252 and 494251 open
     * PaymentCreditFragment with that same id, and any other recipient opens PaymentSubFragment.
     */
    override fun onRecipientClick(recipient: EntityRecipient) {
        val isPhoneCategory = recipient.categoryId.toInt() == 1151
        if (isPhoneCategory) {
            val args = Bundle().apply {
                putBoolean("uz.gallenex.retail.ui.main.fragments.payments.phone.clear", true)
            }
            val next = SearchFragment().apply {
                arguments = args
            }
            requireActivity().supportFragmentManager.openFragment(next, isAddToBackStack = true, addToBackStack = true)
            return
        }
        if (recipient.id == 77252L) {
            val next = PaymentCreditFragment().apply {
                arguments = Bundle().apply {
                    putLong("id", 77252L)
                    // flow and screen_from are put as explicit nulls.
                    putString("flow", null)
                    putString("screen_from", null)
                }
            }
            requireActivity().supportFragmentManager.openFragment(next, isAddToBackStack = true, addToBackStack = true)
            return
        }
        if (recipient.id == 494251L) {
            val next = PaymentCreditFragment().apply {
                arguments = Bundle().apply {
                    putLong("id", 494251L)
                    putString("flow", null)
                    putString("screen_from", null)
                }
            }
            requireActivity().supportFragmentManager.openFragment(next, isAddToBackStack = true, addToBackStack = true)
            return
        }
        // Each language's name falls back to shortName, then to an empty string, when it is null.
        val nextTitle = localized(
            recipient.name_uz ?: recipient.shortName ?: "",
            recipient.name_ru ?: recipient.shortName ?: "",
            recipient.name_en ?: recipient.shortName ?: "",
        )
        val next = PaymentSubFragment.newInstance(nextTitle, recipient)
        requireActivity().supportFragmentManager.openFragment(next, isAddToBackStack = true, addToBackStack = true)
    }

    override fun initViews(view: View) {
        binding = RecipientSelectionBinding.bind(view)
        // Throws if the argument is missing or is not an EntityRecipientGroup.
        val category = requireArguments().getSerializable("group") as EntityRecipientGroup
        // Languages other than uz, ru and en use the Russian name, and a null name leaves the
        // subtitle empty.
        val title = when (AppLocale.appLang) {
            "uz" -> category.name_uz
            "ru" -> category.name_ru
            "en" -> category.name_en
            else -> category.name_ru
        }?: ""
        binding.subTitle.text = title
        binding.back.setOnClickListener {
            requireActivity().supportFragmentManager.backPressed()
        }
        binding.editTextSearch.afterTextChanged {
            // An empty query shows every recipient of the group again, just as the observer builds
            // it.
            if (it.isEmpty()) {
                filteredRecipients.clear()
                recipients.forEach { filteredRecipient ->
                    if (filteredRecipient.categoryId == category.id) filteredRecipients.add(filteredRecipient)
                }
            } else {
                val filtered = recipients.filter {recipient->
                    if (recipient.categoryId == category.id){
                        // The query may appear anywhere in name, and case is ignored; recipients
                        // of other categories never match.
                        recipient.name.contains(it, true)
                    } else {
                        false
                    }
                }
                filteredRecipients.clear()
                filteredRecipients.addAll(filtered)
            }
            // a fresh copy, so the adapter sees a new list and not the one it already holds
            adapter?.submitList(filteredRecipients.toList())
        }
        binding.clear.setOnClickListener {
            binding.editTextSearch.setText("")
        }

        adapter = RecipientsAdapter(requireContext(), this)
        binding.content.adapter = adapter
        // Called after the adapter is attached, because submissions through a null adapter would
        // be dropped.
        observeRecipients(category.id)
    }

    private fun observeRecipients(categoryId: Long) {
        binding.content.layoutManager = GridLayoutManager(requireContext(), 3)
        // The observer follows the view lifecycle. Each emission rebuilds both lists from scratch
        // for the group, without applying the search text.
        mainViewModel.repository.database.categoryDao().observeRecipients().observe(viewLifecycleOwner) {
            recipients.clear()
            filteredRecipients.clear()
            recipients.addAll(it)
            it.forEachIndexed { _, recipient ->
                if (recipient.categoryId == categoryId) filteredRecipients.add(recipient)
            }
            // a fresh copy, so the adapter sees a new list and not the one it already holds
            adapter?.submitList(filteredRecipients.toList())
        }
    }

    companion object {
        /** The recipients of [group], which the screen reads from its "group" argument. */
        fun getInstance(group: EntityRecipientGroup): RecipientsFragment2 =
            RecipientsFragment2().apply { arguments = Bundle().apply { putSerializable("group", group) } }
    }
}
