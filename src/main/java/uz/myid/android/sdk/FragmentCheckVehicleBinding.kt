/*
 * Holds the vehicle check screen's toolbar, three text inputs and next button. Both factories end
 * in bind, which looks each view up once. The three getters return the same input views under a
 * second set of names.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of fragment_check_vehicle: the OSAGO vehicle check. */
class FragmentCheckVehicleBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val dataSheetSeries: EditText,
    val registrationNumber: EditText,
    val stateNumber: EditText,
    val nextButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The technical passport's series, number and the plate, as the check's effect handler names them. */
    val firstDocument: EditText
        get() = dataSheetSeries

    /**
     * Returns the registrationNumber view itself, so text set through either name lands in one
     * EditText.
     */
    val secondDocument: EditText
        get() = registrationNumber

    val govNumber: EditText
        get() = stateNumber

    companion object {
        /**
         * When attach is true, LayoutInflater returns parent rather than the new layout, so the
         * binding's root becomes parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentCheckVehicleBinding =
            bind(inflater.inflate(R.layout.fragment_check_vehicle, parent, attach))

        /**
         * Every view is required; a missing id throws NullPointerException here.
         */
        @JvmStatic
        fun bind(view: View) = FragmentCheckVehicleBinding(
            view,
            view.findViewById(R.id.toolbar)!!,
            view.findViewById(R.id.dataSheetSeries)!!,
            view.findViewById(R.id.registrationNumber)!!,
            view.findViewById(R.id.stateNumber)!!,
            view.findViewById(R.id.nextButton)!!,
        )
    }
}
