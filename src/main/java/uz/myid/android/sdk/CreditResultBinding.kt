/*
 * Holds the credit result layout's views and ties ObservableBoolean flags to their visibility or
 * activated state. bind resolves every view by id and throws if any is missing. Each flag setter
 * applies the flag's current value immediately, then registers a callback. On every later change,
 * that callback posts the same update to the root view's message queue, so the views change on the
 * UI thread even when a flag is set elsewhere.
 */
package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of credit_result (CreditResultFragment), with the views the screen looks up. The bound flags
 * show a part while set: showProgress the progress bar, isCreditApproved the offers, showCreditActions the
 * action button, showDeliveryInfo the details, showFinalActions the secondary button; isCardActivated marks
 * the last step done (activated), and isOnlineClient hides the options (an online client's notice hides them too).
 */
class CreditResultBinding private constructor(
    private val rootView: View,
    val progressLayout: View,
    val imgStatus: ImageView,
    val tvStatusTitle: TextView,
    val tvStatusDescription: TextView,
    val statusHint: View,
    val statusStepsLayout: View,
    val appCamImg: View,
    val appCamImgSix: View,
    val imgLastStep: ImageView,
    val rejectedLayout: View,
    val preOrderLayout: View,
    val orderCardLayout: View,
    val offerLayout: View,
    val offersContainer: ViewGroup,
    val checkboxAgreement: CheckBox,
    val infoLayout: View,
    val linearSPSWithPackage: View,
    val linearGrace: View,
    val rateReduction: View,
    val detailsLayout: View,
    private val progressBar: View,
    val actionButton: View,
    val secondaryButton: View,
    val rvBtnContinue: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    fun setShowProgress(flag: ObservableBoolean) = showWhile(flag, progressBar)
    fun setIsCreditApproved(flag: ObservableBoolean) = showWhile(flag, offerLayout)
    fun setShowCreditActions(flag: ObservableBoolean) = showWhile(flag, actionButton)
    fun setShowDeliveryInfo(flag: ObservableBoolean) = showWhile(flag, detailsLayout)
    fun setShowFinalActions(flag: ObservableBoolean) = showWhile(flag, secondaryButton)
    /**
     * Toggles the activated state instead of visibility, so the last-step image stays shown either
     * way.
     */
    fun setIsCardActivated(flag: ObservableBoolean) = observe(flag) { imgLastStep.isActivated = flag.get() }
    /**
     * Inverted compared with showWhile: true hides infoLayout and false shows it.
     */
    fun setIsOnlineClient(flag: ObservableBoolean) = observe(flag) {
        infoLayout.visibility = if (flag.get()) View.GONE else View.VISIBLE
    }

    /**
     * A set flag makes the view VISIBLE, and a cleared one makes it GONE rather than INVISIBLE, so
     * a hidden part takes no space in the layout.
     */
    private fun showWhile(flag: ObservableBoolean, view: View) = observe(flag) {
        view.visibility = if (flag.get()) View.VISIBLE else View.GONE
    }

    /**
     * Runs update once before subscribing, so the view matches the flag right away instead of
     * waiting for the first change.
     */
    private fun observe(flag: ObservableBoolean, update: () -> Unit) {
        update()
        flag.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            // propertyId is ignored because every change leads to the same re-read of the flag.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The posted update reads flag.get() when it runs, not when it is posted. For
                // example, two quick changes, false to true and back, post two updates that both
                // apply the final false.
                rootView.post(update)
            }
        })
    }

    companion object {
        /**
         * Arguments are positional and must follow the constructor's order. Swapping two ids of
         * the same view type still compiles but wires the wrong views. progressBar stays private
         * and is reachable only through setShowProgress.
         */
        fun bind(view: View) = CreditResultBinding(
            view,
            view.findViewById(R.id.progressLayout)!!,
            view.findViewById(R.id.imgStatus)!!,
            view.findViewById(R.id.tvStatusTitle)!!,
            view.findViewById(R.id.tvStatusDescription)!!,
            view.findViewById(R.id.statusHint)!!,
            view.findViewById(R.id.statusStepsLayout)!!,
            view.findViewById(R.id.appCamImg)!!,
            view.findViewById(R.id.appCamImgSix)!!,
            view.findViewById(R.id.imgLastStep)!!,
            view.findViewById(R.id.rejectedLayout)!!,
            view.findViewById(R.id.preOrderLayout)!!,
            view.findViewById(R.id.orderCardLayout)!!,
            view.findViewById(R.id.offerLayout)!!,
            view.findViewById(R.id.offersContainer)!!,
            view.findViewById(R.id.checkboxAgreement)!!,
            view.findViewById(R.id.infoLayout)!!,
            view.findViewById(R.id.linearSPSWithPackage)!!,
            view.findViewById(R.id.linearGrace)!!,
            view.findViewById(R.id.rateReduction)!!,
            view.findViewById(R.id.detailsLayout)!!,
            view.findViewById(R.id.progressBar)!!,
            view.findViewById(R.id.actionButton)!!,
            view.findViewById(R.id.secondaryButton)!!,
            view.findViewById(R.id.rvBtnContinue)!!,
        )
    }
}
