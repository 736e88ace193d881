package uz.gallenex.retail.ui.main.fragments.home.model

import com.google.gson.Gson
import timber.log.Timber

fun SavedPaymentsData.getServiceType(): Pair<SavedPaymentParams, SavedPaymentBody?>? {
    return try {
        // params are re-serialized with Gson and then read back as the saved payment's params
        val gson = Gson()
        val m2wParams = gson.toJson(this.params)

        // Any failure here or in the Gson step is caught below, logged, and turned into a null
        // result.
        val params = gson.fromJson(m2wParams, SavedPaymentParams::class.java)
        // A null body string gives a null second element, not a failure.
        val body = params.body?.let { gson.fromJson(it, SavedPaymentBody::class.java) }
        Pair(params, body)
    }catch (e: Exception) { Timber.e(e); null }
}
