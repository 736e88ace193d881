/*
 * Wraps one inflated layout so callers reach its child views as typed fields, found once by id in
 * bind. The three progress views stay private, and each loading setter passes its flag and one of
 * them to follow. The callback given to follow maps true to VISIBLE and false to GONE.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of credit_amount_estimate. The three loading flags are bound variables: each shows its
 * progress bar while it is true.
 */
class CreditAmountEstimateBinding private constructor(
    private val rootView: View,
    val infoButton: View,
    val termsButton: View,
    val layoutMonthly: View,
    val moreDetailsLayout: View,
    val detailsText: TextView,
    val editTextAmount: EditText,
    val amountSeekBar: SeekBar,
    val increaseButton: View,
    val decreaseButton: View,
    val packagesButton: View,
    val submitButton: View,
    private val progressAmount: View,
    private val progressRate: View,
    private val progressTerm: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The amount field under the name the amount screen's openers read it by. */
    val amountInput: EditText get() = editTextAmount

    /**
     * The progress views are private, so from outside the class these setters are the only way to
     * show or hide them.
     */
    fun setIsLoadingAmount(flag: ObservableBoolean) = bindVisibility(flag, progressAmount)
    fun setIsLoadingRate(flag: ObservableBoolean) = bindVisibility(flag, progressRate)
    fun setIsLoadingTerm(flag: ObservableBoolean) = bindVisibility(flag, progressTerm)

    /**
     * GONE, unlike INVISIBLE, frees the view's space, so neighbouring views shift whenever the
     * flag flips.
     */
    private fun bindVisibility(flag: ObservableBoolean, view: View) =
        follow(flag, view) { view.visibility = if (it) View.VISIBLE else View.GONE }

    companion object {
        /**
         * Arguments go in by position, so their order must match the constructor's. Most are plain
         * View, so swapping two still compiles but wires the wrong view. Each !! throws
         * NullPointerException when an id isn't found under view.
         */
        fun bind(view: View) = CreditAmountEstimateBinding(
            view,
            view.findViewById(R.id.infoButton)!!,
            view.findViewById(R.id.termsButton)!!,
            view.findViewById(R.id.layoutMonthly)!!,
            view.findViewById(R.id.moreDetailsLayout)!!,
            view.findViewById(R.id.detailsText)!!,
            view.findViewById(R.id.editTextAmount)!!,
            view.findViewById(R.id.amountSeekBar)!!,
            view.findViewById(R.id.increaseButton)!!,
            view.findViewById(R.id.decreaseButton)!!,
            view.findViewById(R.id.packagesButton)!!,
            view.findViewById(R.id.submitButton)!!,
            view.findViewById(R.id.progressAmount)!!,
            view.findViewById(R.id.progressRate)!!,
            view.findViewById(R.id.progressTerm)!!,
        )
    }
}
