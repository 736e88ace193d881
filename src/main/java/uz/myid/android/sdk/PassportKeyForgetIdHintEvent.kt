/*
 * Analytics event for a click on the forgotten-ID hint on the key sign-in screen, carrying the
 * passport type.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.data.analytics.keyword.model.PassportType

class PassportKeyForgetIdHintEvent(val passportType: PassportType) : AnalyticsEvent(
    4,
    "auth_key_forget_id_hint_click",
    "auth_key"
) {
    override val params: EventParams.() -> Unit = {
        setNamedValue(passportType.name.lowercase(), "passport_type")
    }
}
