package uz.gallenex.feature.credit.auto.payment.data.model

import uz.myid.android.sdk.Pj3
import uz.myid.android.sdk.km2

// Builds the serializer for the UnSupported object on first use
internal object AutoPaymentFormsResponseUnSupportedClosure : () -> km2<Any> {
    override fun invoke(): km2<Any> {
        // The object is passed as the instance, so decoding UnSupported always yields that same
        // object and reads no fields.
        return Pj3<Any>(
            "uz.gallenex.feature.credit.auto.payment.data.model.AutoPaymentFormsResponse.UnSupported",
            AutoPaymentFormsResponse.UnSupported,
            arrayOf()
        )
    }
}
