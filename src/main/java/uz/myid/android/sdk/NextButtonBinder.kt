/*
 * Keeps the owner's next button in step with TechPassportState loading. While loading, it shows
 * progress and disables the button; otherwise it restores the get_a_service label and enables the
 * button.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

class NextButtonBinder(
    val owner: CheckVehicleFragment
) : StateObserver {

    var loading2: Boolean? = null

    override fun bind(state: Any) {
        (state as TechPassportState).apply {
            val loading = isLoading

            // loading2 is null only before the first bind, so the first state always applies. For
            // example, loading true, true, false shows progress once, skips the repeat, then
            // re-enables.
            if (loading2 == null || loading != loading2) {
                owner.apply {
                    if (loading) {
                        ButtonProgress.showProgress(binding.nextButton) { }
                        binding.nextButton.isEnabled = false
                    } else {
                        ButtonProgress.hideProgress(binding.nextButton, getString(R.string.get_a_service))
                        binding.nextButton.isEnabled = true
                    }
                }
            }

            loading2 = loading
        }
    }
}
