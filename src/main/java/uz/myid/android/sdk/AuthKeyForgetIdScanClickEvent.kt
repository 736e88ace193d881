/*
 * Analytics event that reports which passport type was chosen for scanning.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.data.analytics.keyword.model.PassportType

class AuthKeyForgetIdScanClickEvent(val passportType: PassportType) :
    AnalyticsEvent2(4, "auth_key_forget_id_scan_click", "auth_key") {

    /**
     * Sends the enum name in lowercase under the key passport_type.
     */
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(passportType.name.lowercase(), "passport_type")
    }
}
