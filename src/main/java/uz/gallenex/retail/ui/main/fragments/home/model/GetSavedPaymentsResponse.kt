package uz.gallenex.retail.ui.main.fragments.home.model

import com.google.gson.Gson
import uz.myid.android.sdk.NK4
import uz.myid.android.sdk.Yi2
import uz.myid.android.sdk.nk2

private val json1: Yi2 = nk2.a {
    c = true
}

fun SavedPaymentsData.getServiceType(): Pair<SavedPaymentParams, SavedPaymentBody?>? {
    return try {
        // params are re-serialized with Gson and then decoded with the kotlinx json instance
        val m2wParams = Gson().toJson(this.params)

        // Any failure here or in the Gson step is caught below, logged through NK4, and turned
        // into a null result.
        val params = json1.b(SavedPaymentParams.serializer(), m2wParams)
        // A null body string gives a null second element, not a failure.
        val body = params.body?.let { json1.b(SavedPaymentBody.serializer(), it) }
        Pair(params, body)
    }catch (e: Exception) { NK4.a.c(e); null }
}
