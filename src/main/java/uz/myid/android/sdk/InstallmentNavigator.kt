package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.installment.main.args.TakenInstallment
import uz.gallenex.feature.installment.select.standard.period.args.SelectDefaultPeriodArgs

/**
 * Abstract navigator for the installment feature.
 *
 * Implementations should handle opening the
 * various installment screens
 * and returning results back to the caller.
 */
interface InstallmentNavigator {

    /**
     * Handles a back action from the installment feature.
     */
    fun onBack()

    /**
     * Dismisses the current installment screen.
     */
    fun dismiss()

    /**
     * Opens default period selection and returns its result wrapped in NavigationResult.
     */
    fun selectDefaultPeriod(args : SelectDefaultPeriodArgs): NavigationResult<SelectDefaultPeriodResult>

    /**
     * Shows the details of a taken installment.
     *
     * @param installment Taken installment to display.
     * @param shouldShowActionButtons Whether action buttons should be displayed.
     * @param fragmentManager Fragment manager used for navigation.
     */
    fun showInstallmentDetails(
        installment: TakenInstallment,
        shouldShowActionButtons: Boolean,
        fragmentManager: FragmentManager
    )

    /**
     * Opens the confirmation screen.
     *
     * @param isAccepted Whether the installment was accepted.
     * @param gotoMainScreen Whether to close feature screens after confirmation.
     * @param fragmentManager Fragment manager used for navigation.
     */
    fun showConfirmation(isAccepted: Boolean, gotoMainScreen: Boolean, fragmentManager: FragmentManager)

    /**
     * Opens the repayment flow for the selected installment.
     *
     * @param installment Selected installment.
     * @param fragmentManager Fragment manager used for navigation.
     */
    fun openRepayment(installment: TakenInstallment, fragmentManager: FragmentManager)

    /**
     * Opens the contract screen for the selected transaction.
     *
     * @param transactionItem Transaction item with contract data.
     * @param fragmentManager Fragment manager used for navigation.
     */
    fun openContract(transactionItem: TransactionItem, fragmentManager: FragmentManager)

    /**
     * Opens the period selection screen.
     *
     * @param installment Selected installment.
     * @param caption Screen caption.
     * @param isAmountEditable Whether the amount is editable.
     * @param isTarget Whether target period selection is enabled.
     * @param fragmentManager Fragment manager used for navigation.
     */
    fun openPeriodSelect(
        installment: TakenInstallment,
        caption: String,
        isAmountEditable: Boolean,
        isTarget: Boolean,
        fragmentManager: FragmentManager
    )

    /**
     * Opens the date selection screen.
     *
     * @param fragmentManager Fragment manager used for navigation.
     */
    fun showDatePicker(fragmentManager: FragmentManager)
}
