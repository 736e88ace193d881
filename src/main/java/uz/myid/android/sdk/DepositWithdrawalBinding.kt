/*
 * Looks up the withdrawal screen's views once from an inflated root and fails when the binding is
 * built if any id is absent. It also holds five observable flags that the screen hands in. The
 * flags are only stored: nothing here observes them or changes a view when they flip, so whoever
 * holds them must read and apply them. The header is wrapped in its own small class so its root is
 * reached as includedLayout.root.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import uz.anormobile.retail.R

/** Binding of deposit_withdrawal (DepositWithdrawalFragment): the views it looks up and the flags it hands over. */
class DepositWithdrawalBinding private constructor(val root: View) {
    /** The header, with its own root. */
    class IncludedLayout(val root: ConstraintLayout)

    val includedLayout = IncludedLayout(root.findViewById<ConstraintLayout>(R.id.includedLayout)!!)
    val textViewTitle: TextView = root.findViewById<TextView>(R.id.textViewTitle)!!
    val imageViewMenu: ImageView = root.findViewById<ImageView>(R.id.imageViewMenu)!!
    val editTextAmount: EditText = root.findViewById<EditText>(R.id.editTextAmount)!!
    val imageViewMagnet: ImageView = root.findViewById<ImageView>(R.id.imageViewMagnet)!!
    val textViewHint: TextView = root.findViewById<TextView>(R.id.textViewHint)!!
    val textViewCommission: TextView = root.findViewById<TextView>(R.id.textViewCommission)!!
    val progressBar: ProgressBar = root.findViewById<ProgressBar>(R.id.progressBar)!!
    /** The progress bar as the first commit's WalletLoadingRenderer names it. */
    val walletLoading: ProgressBar get() = progressBar
    val rvBtnContinue: Button = root.findViewById<Button>(R.id.rvBtnContinue)!!

    /**
     * Each flag stays null until its setter runs, so readers must handle the unset case.
     */
    var isAmountFocused: ObservableBoolean? = null
    var isMagnetActive: ObservableBoolean? = null
    var isContinueEnabled: ObservableBoolean? = null
    var isHintVisible: ObservableBoolean? = null
    var isLoadingVisible: ObservableBoolean? = null

    fun setIsAmountFocused(value: ObservableBoolean) { isAmountFocused = value }
    fun setIsMagnetActive(value: ObservableBoolean) { isMagnetActive = value }
    fun setIsContinueEnabled(value: ObservableBoolean) { isContinueEnabled = value }
    fun setIsHintVisible(value: ObservableBoolean) { isHintVisible = value }
    fun setIsLoadingVisible(value: ObservableBoolean) { isLoadingVisible = value }

    companion object {
        /**
         * Takes a view that is already inflated and does no inflation itself.
         */
        fun bind(view: View) = DepositWithdrawalBinding(view)
    }
}
