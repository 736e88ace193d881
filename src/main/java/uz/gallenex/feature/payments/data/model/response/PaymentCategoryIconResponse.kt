package uz.gallenex.feature.payments.data.model.response

import uz.myid.android.sdk.Sf1
import uz.myid.android.sdk.cW0
import uz.myid.android.sdk.hN3
import uz.myid.android.sdk.km2
import uz.myid.android.sdk.mm4
import uz.myid.android.sdk.sm4
import uz.myid.android.sdk.v40
import uz.myid.android.sdk.vm4

@vm4(with = PaymentCategoryIconResponse.Companion::class)
class PaymentCategoryIconResponse(val iconUrl: String, val origin: String) {
    companion object : km2<PaymentCategoryIconResponse> {

        private const val BASE_LOGO_URL = "https://cdn.payments.example/categoryms/"

        override val descriptor: mm4 =
            sm4.a("PaymentCategoryIconResponse", hN3.i.a)

        // The wire value is a path relative to the logo base URL
        override fun deserialize(decoder: cW0): PaymentCategoryIconResponse {
            // Both origin and the built URL come from this one decoded string, so the raw path
            // stays available after the base URL is added.
            val iconSourcePath = decoder.x()
            val url = v40.g(BASE_LOGO_URL, iconSourcePath)

            return PaymentCategoryIconResponse(url, iconSourcePath)
        }

        override fun serialize(encoder: Sf1, value: PaymentCategoryIconResponse) {
            // Only iconUrl is written; origin is not encoded.
            encoder.H(value.iconUrl)
        }

        fun serializer(): km2<PaymentCategoryIconResponse> = this
    }
}
