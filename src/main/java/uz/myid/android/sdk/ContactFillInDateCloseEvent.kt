/*
 * Analytics event for the contact fill-in close click. Its parameters add the given close type
 * under the name close_type.
 */
package uz.myid.android.sdk

class ContactFillInDateCloseEvent(closeType: String) :
    AnalyticsEvent2(4, "contact_fill_in_date_close_click", "Contact fill in") {
    val paramsBuilder: AnalyticsParams.() -> Unit = { setNamedValue(closeType, "close_type") }

    override val params: AnalyticsParams.() -> Unit get() {
        return paramsBuilder
    }
}
