/*
 * Looks up the details screen's views once, at bind time, and fails at once if any id is absent
 * from the layout. It then keeps five flags that drive progress, action visibility, title bar
 * elevation and whether the action rows can be tapped. Each flag setter moves the change callback
 * from the old ObservableBoolean to the new one and redraws. As a result, setting or changing any
 * flag recomputes all the driven views together.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.DiscreteScrollView
import uz.anormobile.retail.R

/**
 * Binding of deposit_details (DepositDetailsFragment2). Its flags work as the layout's variables
 * would: [isLoading] shows the progress, [isButtonsVisible] and [isSettingsVisible] the actions and
 * the operations row, [isExpanded] lifts the title bar once the content has scrolled, and
 * [enabled] lets the actions be tapped once the product is loaded.
 */
class DepositDetailsBinding private constructor(val root: View) {
    val progressBar: ProgressBar = root.findViewById<ProgressBar>(R.id.progressBar)!!
    val imageViewMenu: View = root.findViewById<View>(R.id.imageViewMenu)!!
    val textViewTitle: TextView = root.findViewById<TextView>(R.id.textViewTitle)!!
    val scrollView: ScrollView = root.findViewById<ScrollView>(R.id.scrollView)!!
    val discreteScrollView: DiscreteScrollView = root.findViewById<DiscreteScrollView>(R.id.discreteScrollView)!!
    val layoutDetails: View = root.findViewById<View>(R.id.layoutDetails)!!
    val layoutActions: View = root.findViewById<View>(R.id.layoutActions)!!
    val linearFillDeposit: View = root.findViewById<View>(R.id.linearFillDeposit)!!
    val linearWithdrawDeposit: View = root.findViewById<View>(R.id.linearWithdrawDeposit)!!
    val linearGraphDeposit: View = root.findViewById<View>(R.id.linearGraphDeposit)!!
    val linearDepositSettings: View = root.findViewById<View>(R.id.linearDepositSettings)!!
    val recyclerViewOperations: RecyclerView = root.findViewById<RecyclerView>(R.id.recyclerViewOperations)!!
    private val toolbar: View = root.findViewById<View>(R.id.depositToolbar)!!

    /**
     * One callback is shared by every observed flag, so a change to any of them recomputes all the
     * views through apply.
     */
    private val refresh = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = apply()
    }

    /**
     * The callback is removed from the old flag before it is added to the new one, so a replaced
     * flag no longer triggers redraws. A null on either side is skipped, and the new flag is
     * returned for the setter to store.
     */
    private fun watch(old: ObservableBoolean?, new: ObservableBoolean?): ObservableBoolean? {
        old?.removeOnPropertyChangedCallback(refresh)
        new?.addOnPropertyChangedCallback(refresh)
        return new
    }

    var isLoading: ObservableBoolean? = null
        set(value) { field = watch(field, value); apply() }
    var isExpanded: ObservableBoolean? = null
        set(value) { field = watch(field, value); apply() }
    var isButtonsVisible: ObservableBoolean? = null
        set(value) { field = watch(field, value); apply() }
    var isSettingsVisible: ObservableBoolean? = null
        set(value) { field = watch(field, value); apply() }
    var enabled: Boolean = false
        set(value) { field = value; apply() }

    /**
     * An unset flag hides the progress and leaves the title bar flat, yet shows the actions and
     * the settings row, because the checks are == true and != false. Hidden actions use INVISIBLE,
     * so they keep their space. The elevation is 4 dp in pixels: a density of 2.0 gives 8.
     */
    private fun apply() {
        progressBar.visibility = if (isLoading?.get() == true) View.VISIBLE else View.GONE
        layoutActions.visibility = if (isButtonsVisible?.get() != false) View.VISIBLE else View.INVISIBLE
        linearDepositSettings.visibility = if (isSettingsVisible?.get() != false) View.VISIBLE else View.INVISIBLE
        toolbar.elevation = if (isExpanded?.get() == true) 4 * root.resources.displayMetrics.density else 0f
        // Only the top-up, withdraw and schedule rows follow enabled; the settings row is left as
        // it is.
        listOf(linearFillDeposit, linearWithdrawDeposit, linearGraphDeposit).forEach { it.isEnabled = enabled }
    }

    companion object {
        @JvmStatic
        fun bind(view: View): DepositDetailsBinding = DepositDetailsBinding(view)
    }
}
