/*
 * Looks up the card order layout's views once and keeps two optional flags in step with them
 * without the data binding runtime. Each flag setter moves the shared refresh callback from the
 * old flag to the new one and redraws at once. That keeps the progress bar and the order button
 * matching whichever flags are currently set.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of sub_order_card, the card order screen. Its variables work as data binding would: the
 * progress shows while isLoading is set, and the order button is enabled by isEnabled.
 */
class SubOrderCardBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * The !! makes construction throw NullPointerException when the layout lacks any of these ids.
     */
    val cardName: TextView = rootView.findViewById<TextView>(R.id.cardName)!!
    val cardPrice: TextView = rootView.findViewById<TextView>(R.id.cardPrice)!!
    val avatarLayout: LinearLayout = rootView.findViewById<LinearLayout>(R.id.avatarLayout)!!
    val orderLoading: ProgressBar = rootView.findViewById<ProgressBar>(R.id.orderLoading)!!
    val btnOrder: Button = rootView.findViewById<Button>(R.id.btnOrder)!!
    val btnCancel: TextView = rootView.findViewById<TextView>(R.id.btnCancel)!!

    /** The product being ordered, 0 until a product is shown. */
    var productId: Long = 0L

    private val refresh = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = refreshViews()
    }

    var isLoading: ObservableBoolean? = null
        set(value) {
            // Unhooking the old flag first stops it from redrawing these views after it has been
            // replaced.
            field?.removeOnPropertyChangedCallback(refresh)
            field = value
            value?.addOnPropertyChangedCallback(refresh)
            refreshViews()
        }

    var isEnabled: ObservableBoolean? = null
        set(value) {
            field?.removeOnPropertyChangedCallback(refresh)
            field = value
            value?.addOnPropertyChangedCallback(refresh)
            refreshViews()
        }

    private fun refreshViews() {
        // A missing flag is read as false: with isLoading null the progress is GONE, and with
        // isEnabled null the order button is disabled.
        orderLoading.visibility = if (isLoading?.get() == true) View.VISIBLE else View.GONE
        btnOrder.isEnabled = isEnabled?.get() == true
    }

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubOrderCardBinding {
            val root = inflater.inflate(R.layout.sub_order_card, parent, false)
            // The view is inflated unattached and added afterwards; with a null parent it is never
            // attached, whatever attachToParent says.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): SubOrderCardBinding = SubOrderCardBinding(view as LinearLayout)
    }
}
