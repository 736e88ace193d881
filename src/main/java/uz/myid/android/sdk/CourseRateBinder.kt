/*
 * Renders the conversion rate from each balance state into the fragment's rate text, skipping
 * states whose rate equals the last one seen.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R
import uz.myid.android.sdk.CrossConversionFragment.Companion.binding

class CourseRateBinder(private val fragment: CrossConversionFragment) : StateObserver {

    private var lastRate: CurrencyRate? = null

    override fun render(p1: Any) {
        val courseRate = (p1 as BalanceState).rate
        val previousRate = lastRate
        lastRate = courseRate
        // A null previous rate never counts as a repeat, so consecutive null rates re-render each
        // time.
        if (previousRate != null && courseRate == previousRate) return
        Logger3.composite.logVerbose("Rate -> $courseRate")
        // With no rate or no rate value the text is cleared to null; otherwise "1 fromCode" and
        // "value toCode" fill the course string.
        fragment.binding.rateText.text = courseRate?.value?.let {
            fragment.getString(
                R.string.course_with_value,
                "1 ${courseRate.fromCode}",
                "${courseRate.value} ${courseRate.toCode}"
            )
        }
    }
}
