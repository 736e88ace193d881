/*
 * Shows one taken credit's details (dates, a month-based progress bar, balances) and sends the
 * user on to a way of repaying it. The credit, flow and screen_from travel in the arguments bundle
 * that the secondary constructor fills, and takenCredit reads that bundle lazily. When the
 * credit's kredIdCB, with its whitespace removed, is "35" or "60", an options row opens
 * RepayOptions with this fragment as listener. Otherwise a pay button goes straight to account
 * repayment. onRepayOptionSelected either opens AmountFragment with a repay type or confirms
 * through a dialog and then calls the activity-scoped view model.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import kotlin.math.abs
import kotlin.math.absoluteValue
import uz.gallenex.retail.ui.main.fragments.credit.model.RepayCreditAccountRequest
import uz.gallenex.retail.ui.main.fragments.credit.repay.RepayCreditViewModel
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.anormobile.retail.R
import uz.myid.android.sdk.RepayOptions.RepayOption.OPTION_REPAY
import uz.myid.android.sdk.RepayOptions.RepayOption.OPTION_REPAY_ACCOUNT
import uz.myid.android.sdk.RepayOptions.RepayOption.OPTION_REPAY_DEBT
import uz.myid.android.sdk.RepayOptions.RepayOption.OPTION_REPAY_FULL

class RepayCreditFragment() :
    BaseMainFragment(R.layout.credit_repay),
    RepayOptions.RepayOptionListener {

    /**
     * The key must match the one the secondary constructor writes. The value is read on first
     * access, so touching it before arguments are set makes requireArguments throw.
     */
    val takenCredit: TakenCredit by lazy { requireArguments().getSerializable(
        "uz.gallenex.retail.taken.credit"
    ) as TakenCredit }

    /**
     * Scoped to the activity, so the view model and its LiveData are shared with other fragments
     * using the same owner and outlive this fragment's view.
     */
    private val repayViewModel by viewModels<RepayCreditViewModel>(ownerProducer = { requireActivity() })

    override fun initViews(view: View) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val screenFrom = arguments?.getString("screen_from") ?: ""
        // Runs on every resume, so the event is published again each time the user returns from a
        // screen pushed on top.
        AppInjector.getInstance().getEventBus().publish(InstallmentRepaymentEvent(screenFrom))
    }

    /**
     * Stays false until onViewCreated sets it to whether the options row is offered.
     */
    val isRepayAvailable = ObservableBoolean(false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = CreditRepayBinding.bind(view)

        val flow = arguments?.getString("flow") ?: ""
        val screenFrom = arguments?.getString("screen_from") ?: ""
        // список доступных кредитов
        val availableCredits = arrayListOf("35", "60")

        // Whitespace is stripped before matching, so " 35 " matches "35". A null kredIdCB gives
        // null, which is not in the list, so the options row stays hidden.
        val isVisible = availableCredits.contains(takenCredit.kredIdCB?.replace("\\s+".toRegex(), ""))
        isRepayAvailable.set(isVisible)

        // Exactly one of the two entries is shown: the options row or the direct pay button.
        binding.linearRepay.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.btnPays.visibility = if (!isVisible) View.VISIBLE else View.GONE

        binding.linearRepay.setOnClickListener {
            // Passing this makes the fragment the listener that receives the option chosen there.
            openFragment(RepayOptions(flow, screenFrom, this), R.id.payment_flow_container, addToBackStack = true)
        }

        binding.backButton.setOnClickListener { requireFragmentManager().popBackStack() }

        binding.repeatButton.setOnClickListener { reload() }

        // Uzbek puts the date before the label, while other languages put it after.
        binding.dateFromText.text = if (AppLanguage.appLang == "uz") takenCredit.startDate?.let { ViewUtils.formatDateWithPadding(it) } + " " + getString(R.string.date_from) + " " else getString(R.string.date_from) + " " + takenCredit.startDate?.let { ViewUtils.formatDateWithPadding(it) }
        binding.expDateText.text = if (AppLanguage.appLang == "uz") takenCredit.expDate?.let { ViewUtils.formatDateWithPadding(it) } + " " + getString(R.string.on) else getString(R.string.on) + " " + takenCredit.expDate?.let { ViewUtils.formatDateWithPadding(it) }

        // progress bar
        if (takenCredit.nextLoanPaymentDate != null) {
            val startD = takenCredit.startDate ?: ""
            val nextD = takenCredit.nextLoanPaymentDate ?: ""
            val endD = takenCredit.expDate ?: ""

            // Dates are read as year-month-day, with any time after a space dropped.
            val startDate = startD.split(" ")[0]
            val nextDate = nextD.split(" ")[0]
            val expDate =  endD.split(" ")[0]

            val startY = startDate.split("-")[0].toInt()
            val startM = startDate.split("-")[1].toInt()
            val startDay = startDate.split("-")[2].toInt()

            val nextY = nextDate.split("-")[0].toInt()
            val nextM = nextDate.split("-")[1].toInt()

            val expY = expDate.split("-")[0].toInt()
            val expM = expDate.split("-")[1].toInt()
            val expD = expDate.split("-")[2].toInt()

            // Progress counts whole months and ignores days. For example, a start in month 1, the
            // next payment in month 7 of the same year and expiry in month 1 of the next year give
            // total 12 and curDif 6, so progress is 600/12 = 50. Integer division truncates the
            // result.
            val total = (expY - startY) * 12 + expM - startM
            val curDif = (nextY - startY) * 12 + nextM - startM
            val progress = curDif * 100 / total

            binding.progressBar.progress = progress
        }

        binding.balanceTotalText.text = UiUtils.formatAmountUzs(
            takenCredit.balanceTotal?.toDouble() ?: 0.00
        )

        // Amounts are shown as absolute values, so a negative saldo appears without its sign, and
        // a missing one appears as zero.
        binding.saldo8Text.text = UiUtils.formatAmount(abs(takenCredit.saldo8?.toDouble() ?: 0.00))

        binding.saldo2Text.text = UiUtils.formatAmount(abs(takenCredit.saldo2?.toDouble() ?: 0.00))

        binding.saldo3Text.text = UiUtils.formatAmount(abs(takenCredit.saldo3?.toDouble() ?: 0.00))

        // The overdue interest is saldo31 and saldo33 together; a missing one counts as zero.
        binding.saldo31Text.text = UiUtils.formatAmount(((takenCredit.saldo31?.toDouble() ?: 0.00) + (takenCredit.saldo33?.toDouble() ?: 0.00)).absoluteValue)

        binding.nextLoanPaymentSumText.text = UiUtils.formatPlainAmount(abs(takenCredit.nextLoanPaymentSum?.toDouble() ?: 0.00))

        binding.balanceOstatokText.text = UiUtils.formatAmount(abs(takenCredit.balanceOstatok?.toDouble() ?: 0.00))

        binding.btnPays.setOnClickListener {
            onRepayOptionSelected(OPTION_REPAY_ACCOUNT)
        }
    }

    /** Shows the credit's figures again. */
    private fun reload() {
        // Runs the whole onViewCreated setup again on the existing view, which rebinds texts and
        // listeners from the same takenCredit.
        view?.let { onViewCreated(it, null) }
    }

    override fun onRepayOptionSelected(repayOption: RepayOptions.RepayOption) {
        val flow = arguments?.getString("flow") ?: ""
        val screenFrom = arguments?.getString("screen_from") ?: ""
        when (repayOption) {
            // The three amount options differ only in the RepayType handed to AmountFragment,
            // which is opened through the activity's fragment manager rather than this fragment's.
            OPTION_REPAY_FULL -> UiUtils.openFragment(
                requireActivity().supportFragmentManager,
                AmountFragment(takenCredit, AmountFragment.RepayType.REPAY_FULL, flow, screenFrom),
                true,
                true
            )
            OPTION_REPAY -> UiUtils.openFragment(
                requireActivity().supportFragmentManager,
                AmountFragment(takenCredit, AmountFragment.RepayType.REPAY_CREDIT, flow, screenFrom),
                true,
                true
            )
            OPTION_REPAY_DEBT -> UiUtils.openFragment(
                requireActivity().supportFragmentManager,
                AmountFragment(takenCredit, AmountFragment.RepayType.REPAY_DEBT, flow, screenFrom),
                true,
                true
            )
            // Account repayment needs no amount screen: it asks for confirmation and then repays
            // from the credit's account.
            OPTION_REPAY_ACCOUNT -> try {
                val dialog = RepayConfirmDialog(object: RepayConfirmDialog.RepayListener{
                    override fun onConfirm() {
                        // The request carries the credit's id, acc8 and saldo8.
                        repayViewModel
                            .autoRepayCredit(
                                RepayCreditAccountRequest(
                                    takenCredit.id,
                                    takenCredit.acc8,
                                    takenCredit.saldo8
                                )
                            )

                        // Observers are tied to viewLifecycleOwner, so they stop when the view is
                        // destroyed. Each confirmation adds another pair of observers.
                        repayViewModel.loading.observe(
                            viewLifecycleOwner,
                            Observer {
                                if (it is Loading.LoadingState.Success) {
                                    // The main screen holds no navigation graph: back to the credit's details.
                                    parentFragmentManager.popBackStack()
                                }
                            }
                        )

                        repayViewModel.messageData.observe(
                            viewLifecycleOwner,
                            Observer {
                                // Every message the view model posts is shown as a toast.
                                toast(it)
                            }
                        )
                    }
                })

                dialog.show(requireActivity().supportFragmentManager, "repay")

            } catch (e: java.lang.Exception) {
                // Anything thrown while building or showing the dialog is logged, and the screen
                // stays as it is.
                Log.e("error exception", "setUpUi: ", e)
            }
            else -> {}
        }
    }

    /**
     * Storing the values in arguments, not in fields, lets a fragment that the system recreates
     * through the no-argument constructor get them back from the restored bundle.
     */
    constructor(takenCredit: TakenCredit, flow: String, screenFrom: String) : this() {
        val bundle = Bundle()
        bundle.putSerializable("uz.gallenex.retail.taken.credit", takenCredit)
        bundle.putString("flow", flow)
        bundle.putString("screen_from", screenFrom)
        arguments = bundle
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
