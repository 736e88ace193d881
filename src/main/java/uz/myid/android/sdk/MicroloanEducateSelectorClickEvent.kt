/*
 * Defines an analytics event for the microloan educate selector click.
 */
package uz.myid.android.sdk

public class MicroloanEducateSelectorClickEvent :
    AnalyticsEvent(4, "microloan_form_educate_selector_click", "Microloan") {

    public override fun track(logger: AnalyticsStore) {
        // Adds a "store" value of "microloan" to the logger.
        logger.dispatchMessage("store", "microloan")
    }

}
