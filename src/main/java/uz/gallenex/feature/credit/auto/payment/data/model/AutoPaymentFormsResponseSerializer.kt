/*
 * Decodes form elements of several kinds by reading each JSON object's type string and passing the
 * object to the matching subclass serializer. Any other type decodes as UnSupported instead of
 * failing the whole list.
 */
package uz.gallenex.feature.credit.auto.payment.data.model

import uz.myid.android.sdk.B51
import uz.myid.android.sdk.Dj2
import uz.myid.android.sdk.Fj2
import uz.myid.android.sdk.mj2

object AutoPaymentFormsResponseSerializer : mj2<AutoPaymentFormsResponse>(
    AutoPaymentFormsResponse::class
) {
    // Picks the concrete form serializer by the "type" field of the JSON object
    public override fun selectDeserializer(element: Dj2): B51<AutoPaymentFormsResponse> {
        // If the type key is absent, type is null and falls through to the else branch.
        val type = Fj2.e(element)["type"]?.let { Fj2.f(it).a() }
        // Matching is exact and case-sensitive: "CALENDAR" decodes as Calendar, but "calendar"
        // matches no branch and becomes UnSupported.
        return when (type) {
            "DROPDOWN" -> AutoPaymentFormsResponse.DropDown.serializer()
            "RADIO_BUTTON" -> AutoPaymentFormsResponse.RadioButtonItem.serializer()
            "OPTION" -> AutoPaymentFormsResponse.Option.serializer()
            "CALENDAR" -> AutoPaymentFormsResponse.Calendar.serializer()
            "BUTTON" -> AutoPaymentFormsResponse.Button.serializer()
            else -> AutoPaymentFormsResponse.UnSupported.serializer()
        }
    }
}
