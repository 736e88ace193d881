package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment2

/**
 * Mirrors the requisite view model's loading flag into the form's isLoading.
 */
class RequisiteDataObserver(private val fragment: RequisitePayFragment2) : (Boolean?) -> Unit {
    override fun invoke(loading: Boolean?) {
        fragment.isLoading.set(loading == true)
    }
}
