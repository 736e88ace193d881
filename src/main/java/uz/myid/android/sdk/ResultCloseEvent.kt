package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

/** The close button of a result screen or dialog; the result's title and subtitle when it shows them. */
class ResultCloseEvent(title: String = "", subtitle: String = "") : AnalyticsEvent2(
    name = "result_close_click",
    screenName = "Result"
) {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(title, "title")
        it.setNamedValue(subtitle, "subtitle")
    }
}

/** Pops this back stack down to the entry at [index], that entry too when [inclusive]. */
fun FragmentManager.popBackStackTo(index: Int, inclusive: Boolean) = popBackStackTo(this, index, inclusive)
