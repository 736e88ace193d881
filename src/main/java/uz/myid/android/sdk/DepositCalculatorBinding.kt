/*
 * Looks up the deposit calculator's views and sets their enabled, activated and visible states
 * from up to five ObservableBoolean flags. Each flag's setter goes through rebind, which moves the
 * shared refresh callback from the old observable to the new one and then reapplies. Any later
 * change to any flag therefore reruns apply for all the views at once.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

/**
 * Binding of deposit_calculator, the deposit calculator screen: menu, title, amount field,
 * continue button and the list of calculated rows. The flags it is given drive the views.
 */
class DepositCalculatorBinding private constructor(val root: View) {
    /**
     * Each !! makes bind throw a NullPointerException when the layout lacks that id.
     */
    val imageViewMenu: View = root.findViewById<View>(R.id.imageViewMenu)!!
    val textViewTitle: TextView = root.findViewById<TextView>(R.id.textViewTitle)!!
    val editTextAmount: EditText = root.findViewById<EditText>(R.id.editTextAmount)!!
    val rvBtnContinue: View = root.findViewById<View>(R.id.rvBtnContinue)!!
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)!!

    private val refresh = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = apply()
    }

    var isLoading: ObservableBoolean? = null
        set(value) = rebind(field, value) { field = it }
    var isEnabled: ObservableBoolean? = null
        set(value) = rebind(field, value) { field = it }
    var isSubmitEnabled: ObservableBoolean? = null
        set(value) = rebind(field, value) { field = it }
    var isAmountFocused: ObservableBoolean? = null
        set(value) = rebind(field, value) { field = it }
    var isDisabled: ObservableBoolean? = null
        set(value) = rebind(field, value) { field = it }

    /**
     * It is inline so that store can assign the calling property's backing field; detaching before
     * storing keeps a replaced observable from refreshing the views.
     */
    private inline fun rebind(old: ObservableBoolean?, new: ObservableBoolean?, store: (ObservableBoolean?) -> Unit) {
        old?.removeOnPropertyChangedCallback(refresh)
        store(new)
        new?.addOnPropertyChangedCallback(refresh)
        apply()
    }

    /** Continue works only when submitting is allowed and nothing loads; a disabled screen locks the amount. */
    private fun apply() {
        // A null flag counts as false here and in the submit check. With isSubmitEnabled true and
        // isLoading unset, continue is enabled; setting isLoading to true then disables both
        // continue and the amount field.
        val loading = isLoading?.get() == true
        rvBtnContinue.isEnabled = isSubmitEnabled?.get() == true && !loading
        editTextAmount.isEnabled = isDisabled?.get() != true && !loading
        editTextAmount.isActivated = isAmountFocused?.get() == true
        // Only an explicit false hides the rows; a null isEnabled leaves them VISIBLE.
        recyclerView.visibility = if (isEnabled?.get() == false) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun bind(view: View): DepositCalculatorBinding = DepositCalculatorBinding(view)
    }
}
