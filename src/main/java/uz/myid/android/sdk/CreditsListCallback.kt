/*
 * Chooses what the installment list shows from the user's taken credits. With no credits, it shows
 * installment products and keeps them updated from the view model's creditProduct LiveData, tied
 * to the fragment's view lifecycle. Otherwise it marks installments hidden, re-checks
 * identification state and lists the credits.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditsModel

class InstallmentListCallback(
    private val binding: ContentListBinding,
    private val installmentAdapter: InstallmentAdapter,
    private val fragment: InstallmentFragment,
    private val takenCreditAdapter: TakenCreditAdapter
) : (TakenCreditsModel) -> Unit {
    override fun invoke(model: TakenCreditsModel) {
        // Each call with an empty list registers one more observer on creditProduct.
        if (model.creditList.isEmpty()) {
            binding.listView.adapter = installmentAdapter
            val microloanVersions = InstallmentFragment.microloanVersions
            fragment.mainViewModel.creditProduct.observe(
                fragment.viewLifecycleOwner, FunctionObserverAdapter(BankProductsHandler2(installmentAdapter))
            )
        } else {
            // Set before observeIdentificationState runs, which may read it.
            fragment.installmentHidden = true
            fragment.observeIdentificationState(fragment.isClientUser)
            binding.listView.adapter = takenCreditAdapter
            takenCreditAdapter.submitList(model.creditList)
        }
    }
}
