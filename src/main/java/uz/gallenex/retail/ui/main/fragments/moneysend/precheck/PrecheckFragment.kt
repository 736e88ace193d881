/*
 * Shows a money transfer precheck summary and starts the confirmation step. setupViews reads an
 * InfoPrecheck from the arguments into params, turns it into labelled rows for the rvInfo list and
 * subscribes to PrecheckViewModel. The confirm button and onConfirm both pass params to the view
 * model, and nothing is sent while params is null. States go through a PrecheckRenderer with a
 * PrecheckInfoFieldsBinder added; effects either open OtpDialog or show an error.
 */
package uz.gallenex.retail.ui.main.fragments.moneysend.precheck

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.retail.databinding.FragmentPrecheckBinding
import uz.gallenex.retail.ui.main.fragments.moneysend.precheck.model.InfoPrecheck
import uz.gallenex.retail.ui.main.fragments.moneysend.otp.MoneySendVerificationFragment
import uz.gallenex.retail.ui.main.fragments.moneysend.otp.MoneySendVerificationViewModel
import uz.gallenex.retail.ui.main.fragments.moneysend.otp.OtpDialog
import uz.myid.android.sdk.moneySendOtpControllers
import uz.anormobile.retail.R
import uz.myid.android.sdk.AmountFormatter as Actions
import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.BaseFragment
import uz.myid.android.sdk.ChequeModelMapper
import uz.myid.android.sdk.CompositeModelListener
import uz.myid.android.sdk.InfoState
import uz.myid.android.sdk.LinearData
import uz.myid.android.sdk.LinearDataAdapter
import uz.myid.android.sdk.MoneySendInfoScreen
import uz.myid.android.sdk.OtpCallback
import uz.myid.android.sdk.PaymentHelper
import uz.myid.android.sdk.PrecheckInfoFieldsBinder
import uz.myid.android.sdk.PrecheckRenderer
import uz.myid.android.sdk.observe

class PrecheckFragment : BaseFragment(R.layout.fragment_precheck), OtpCallback {

    private val binding by viewBinding(FragmentPrecheckBinding::bind)
    private val viewModel by viewModels<PrecheckViewModel>()
    /**
     * Set only in setupViews. It stays null when the arguments or their "info_precheck" entry are
     * missing, and then every row falls back to an empty string or 0.0.
     */
    private var params: InfoPrecheck? = null
    /**
     * Cleared in onDestroyView, because the fragment can outlive its view.
     */
    var adapter: LinearDataAdapter? = null

    private var cardSelectLauncher: CardSelectLauncher? = null
    private var helper: PaymentHelper? = null

    private var launcher: ChequeModelMapper? = null

    override fun setupViews(view: View) {
        // The typed getParcelable overload exists only from API 33. Older versions use the untyped
        // call, whose result is inferred as InfoPrecheck from the type of params.
        params =
            if (Build.VERSION.SDK_INT >= 33) {
                arguments?.getParcelable("info_precheck", InfoPrecheck::class.java)
            } else {
                arguments?.getParcelable("info_precheck")
            }

        binding.toolbar.setOnClickListener {
        }
        binding.rejectButton.setOnClickListener {
        }
        binding.confirmButton.setOnClickListener {
            // A null params ends the click without a request.
            viewModel.showPrecheckInfo(params ?: return@setOnClickListener)
        }

        val summa = params?.amount ?: 0.0
        val commissionSummaSender = params?.commission ?: 0.0
        // The sender pays amount plus commission. For example, amount 100000.0 and commission
        // 1000.0 give a total of 101000.0, while the amount-to-receive row shows 100000.0.
        val totalSummaSender = summa + commissionSummaSender

        // Hide the middle digits of the receiver's card number
        val show = params?.panCard?.let { it.replaceRange(5 until it.length - 5, "**** ****") }
        // For a 16-character card number, indices 5 to 10 are replaced, so the first five and last
        // five characters stay on either side of "**** ****".
        val items =
            listOf(
                LinearData(getString(R.string.receiver), params?.receiver ?: "", null),
                LinearData(getString(R.string.receiver_bank), params?.bankName ?: "", null),
                LinearData(getString(R.string.precheck_card_number_reciever), show ?: "", null),
                LinearData(getString(R.string.sender), params?.sender ?: "", null),
                LinearData(
                    getString(R.string.precheck_total_amount),
                    Actions.formatAmount(totalSummaSender),
                    null,
                ),
                LinearData(
                    getString(R.string.commission_from_the_sender),
                    Actions.formatAmount(commissionSummaSender),
                    null,
                ),
                LinearData(
                    getString(R.string.amount_to_receive),
                    Actions.formatAmount(summa),
                    null,
                ),
            )

        val loopAdapter: LinearDataAdapter = LinearDataAdapter()
        loopAdapter.setItems(items)
        adapter = loopAdapter
        binding.rvInfo.adapter = loopAdapter

        // Renders view state through every registered listener
        val compositeListener: CompositeModelListener<InfoState> =
            PrecheckRenderer().apply {
                listeners.add(
                    PrecheckInfoFieldsBinder(
                        this@PrecheckFragment,
                    )
                )
            }

        // States go to compositeListener.render and effects to handleSideEffect, with
        // viewLifecycleOwner as the owner rather than the fragment itself.
        observe(
            viewModel,
            viewLifecycleOwner,
            stateHandler = compositeListener::render,
            sideEffectHandler = ::handleSideEffect,
        )
    }

    override fun onDestroyView() {
        // Dropped before the super call so that no adapter reference outlives the destroyed view.
        adapter = null
        super.onDestroyView()
    }

    private fun handleSideEffect(sideEffect: PrecheckEffect) {
        // Effects other than these two are ignored.
        when (sideEffect) {
            // The bank holds the transfer and has sent its code: the code dialog opens over this screen
            is PrecheckEffect.NavigateToOTP -> OtpDialog().apply {
                // The dialog receives the otp id, expiry seconds and masked phone number, packed
                // in a MoneySendVerificationViewModel.Key under MoneySendVerificationFragment.KEY.
                arguments = Bundle().apply {
                    putParcelable(
                        MoneySendVerificationFragment.KEY,
                        MoneySendVerificationViewModel.Key(sideEffect.otp.otpId, sideEffect.otp.expiryTimeSeconds, sideEffect.otp.maskedPhoneNumber),
                    )
                }
                // Controllers are built from this fragment's context. The dialog is then shown in
                // childFragmentManager, using its class name as the tag.
                controllerFactory = moneySendOtpControllers(this@PrecheckFragment.requireContext())
            }.show(childFragmentManager, OtpDialog::class.java.name)
            is PrecheckEffect.ErrorMessage -> renderFailError(sideEffect.message)
            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, including returns from screens above it, so the view event
        // repeats each time.
        AppContainer.getContainer().analytics().track(MoneySendInfoScreen())
    }

    override fun onConfirm() {
        // Makes the same request as the confirm button and returns without a call when params is
        // null.
        viewModel.showPrecheckInfo(params ?: return)
    }
}
