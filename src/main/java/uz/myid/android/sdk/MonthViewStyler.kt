/*
 * Applies month and week label colors, text sizes and paddings from a styled attribute array to a
 * PrimeMonthView. Each attribute that has no value falls back to an app resource. The class is
 * invoked as a function with a SimpleMonthView and writes to the view it was given at
 * construction.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.res.TypedArray
import androidx.core.content.ContextCompat
import com.aminography.primedatepicker.monthview.PrimeMonthView
import com.aminography.primedatepicker.monthview.SimpleMonthView
import kotlin.Unit
import uz.anormobile.retail.R

// Attribute indices refer to the date picker's styleable attributes.
class MonthViewStyler(
    private val view: PrimeMonthView,
    private val attributes: TypedArray,
    private val context: Context,
) : (SimpleMonthView) -> Unit {

    /**
     * The TypedArray must not be recycled yet when this runs, because every value is read from it
     * here.
     */
    override fun invoke(simpleMonthView: SimpleMonthView) {
        // getColor returns the fallback only when that index has no value, so an unset month label
        // color gives blueGray200.
        view.setMonthLabelTextColor(
            attributes.getColor(
                9,
                ContextCompat.getColor(context, R.color.blueGray200)
            )
        )
        view.setWeekLabelTextColor(
            attributes.getColor(
                22,
                ContextCompat.getColor(context, R.color.red300)
            )
        )

        // Sizes and paddings are in pixels: getDimensionPixelSize turns both the attribute and the
        // resource default into whole pixels for the current display.
        view.setMonthLabelTextSize(
            attributes.getDimensionPixelSize(
                10,
                attributes.resources.getDimensionPixelSize(R.dimen.defaultMonthLabelTextSize)
            )
        )

        view.setWeekLabelTextSize(
            attributes.getDimensionPixelSize(
                23,
                attributes.resources.getDimensionPixelSize(R.dimen.defaultWeekLabelTextSize)
            )
        )

        view.setMonthLabelTopPadding(
            attributes.getDimensionPixelSize(
                11,
                attributes.resources.getDimensionPixelSize(R.dimen.defaultMonthLabelTopPadding)
            )
        )

        // Each index is read on its own, so a theme can override any subset of these values and
        // leave the rest at their defaults.
        view.setMonthLabelBottomPadding(
            attributes.getDimensionPixelSize(
                8,
                attributes.resources.getDimensionPixelSize(R.dimen.defaultMonthLabelBottomPadding)
            )
        )

        view.setWeekLabelTopPadding(
            attributes.getDimensionPixelSize(
                24,
                attributes.resources.getDimensionPixelSize(R.dimen.defaultWeekLabelTopPadding)
            )
        )

        view.setWeekLabelBottomPadding(
            attributes.getDimensionPixelSize(
                21,
                attributes.resources.getDimensionPixelSize(R.dimen.defaultWeekLabelBottomPadding)
            )
        )
    }
}
