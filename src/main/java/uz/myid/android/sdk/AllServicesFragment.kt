/*
 * A services-screen fragment that attaches click listeners to its tiles in initViews and guards
 * two navigation paths with the user's role and identification state. Both openCardsOrPopup and
 * openDepositsActivity first read mainViewModel.roleWithStatus. If it is null, they return and
 * show nothing. A non-client still in WAITING status gets the wait dialog. Otherwise
 * openCardsOrPopup opens the supplied fragment only when some wallet has a USD account, and
 * otherwise shows a popup. openDepositsActivity packs the view model's deposit data into an intent
 * for DepositsActivity. The binding must come from initViews before any use.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import java.io.Serializable
import java.util.function.Supplier
import uz.gallenex.retail.ui.deposit.DepositsActivity
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.IdentificationStatus
import uz.anormobile.retail.R
import uz.myid.android.sdk.AppConstants.ClientRole
import uz.myid.android.sdk.ClickDispatcher3 as ServiceHelpClickListener

class AllServicesFragment : MainServicesFragment() {
    /**
     * This is computed once, when the fragment instance is built, so a later change to the gate is
     * not seen by this instance.
     */
    val isFeatureEnabled =
        AppContainer.init()
            .getFeatureGate()
            .to(MyHomeFlowProvider)
            .isEnabled
    /**
     * It is set in initViews, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding : AllServicesBinding
    lateinit var viewModel: Navigator
    /** The insurance screens' navigation over this fragment's activity; the insurance tiles open it. */
    val insuranceNavigationGraph: Navigator by lazy { InsuranceNavigator(requireActivity()) }
    /**
     * openDepositsActivity replaces it on each call, so it holds the list most recently sent to
     * DepositsActivity.
     */
    var depositProducts = arrayListOf<BankProductsModel>()


    override fun initViews(view: View) {

        binding = AllServicesBinding.bind(view)

        binding.imageView.setOnClickListener(DepositActionClickListener(this, 0))
        // Glide loads the bundled asset image into image2 without blocking the UI thread.
        Glide.with(binding.image2).load("file:///android_asset/images/insurance_services.png").into(binding.image2)
        binding.layoutGovernmental.setOnClickListener(ServiceActionClickListener(this, 0))
        binding.insuranceServices.setOnSingleClickListener(InsuranceNavigationClick(this))
        binding.serviceGovernmental.setOnClickListener(ServiceHelpClickListener(this, 24))
        binding.serviceCrossConvert.setOnClickListener(ActionClickListener(this, 15))
        binding.serviceOrderCard.setOnClickListener(CardActionClickListener(this, 29))
        binding.serviceDeposits.setOnClickListener(DepositActionClickListener(this, 1))
        binding.serviceInstalments.setOnClickListener(AllServicesClickListener(this))
        binding.serviceCredits.setOnClickListener(ServiceInfoClickListener(this, 1))
        binding.serviceMyHome.setOnClickListener(ServiceClickListener(this, 1))
        binding.serviceExchange.setOnClickListener(ServiceOpenClickListener(this, 1))
        binding.serviceInternational.setOnClickListener(ServiceActionClickListener(this, 1))
        binding.serviceInsurance.setOnClickListener(ServiceInfoClickListener(this, 0))
        binding.insuranceServices.setOnClickListener(ServiceClickListener(this, 0))
        binding.finance.setOnClickListener(ServiceOpenClickListener(this, 0))
    }

    fun openCardsOrPopup(supplier: Supplier<Fragment>) {
        // If the pair is not yet available, nothing happens on tap, and the user gets no dialog or
        // feedback.
        val (role, status) = mainViewModel.roleWithStatus.value ?: return

        // Only a non-client whose status is WAITING gets the wait dialog. A non-client in any
        // other status reaches the suggestion dialog below.
        if(role == ClientRole.ROLE_NOT_CLIENT && status == IdentificationStatus.WAITING){
            StatusDialog.start(
                childFragmentManager,
                getString(R.string.please_wait),
                getString(R.string.available_after_identity),
                getString(R.string.to_close)
            )
        }else{
            // The role here comes from userRoleLiveData, which is separate from the roleWithStatus
            // value read above.
            if (mainViewModel.userRoleLiveData.value != ClientRole.ROLE_NOT_CLIENT) {
                // A null wallet list counts as having no USD wallet. For example, two wallets
                // where neither account passes hasUsdCurrencyCode give false, and the popup is
                // shown.
                val isUsdCardExists = mainViewModel.walletsLiveData.value
                    ?.any { it.account.hasUsdCurrencyCode() }
                    ?: false
                if (isUsdCardExists) {
                    dispatchAction("home_exchange_currency")
                    // supplier.get() runs only on this path, so the target fragment is built only
                    // when it will be shown.
                    UiUtils.openFragment(requireActivity().supportFragmentManager, supplier.get(), true, true)
                } else {
                    val title = getString(R.string.you_dont_have_currency_wallet)
                    val message = getString(R.string.add_currency_wallet)
                    InfoDialog().apply {
                        arguments = Bundle().apply {
                            putString("title", title)
                            putString("message", message)
                            putInt("code", 11)
                        }
                        // The dialog is shown on the activity's fragment manager, while
                        // StatusDialog uses this fragment's childFragmentManager.
                        show(this@AllServicesFragment.requireActivity().supportFragmentManager, InfoDialog::class.simpleName)
                    }
                    AppContainer.init().getAnalyticsLogger().logEvent(ExchangeScreenEvent(4, AnalyticsEventName.ALL_SERVICES_POPUP_NO_WALLET.value, "All_services", mapOf("popup_text" to getString(R.string.you_dont_have_currency_wallet)), false))
                }

            } else {
                // This is reached by non-clients whose status is not WAITING.
                RemoteSuggestDialog(0).showSuggest(requireActivity().supportFragmentManager)
            }
        }
    }

    fun openDepositsActivity(actionId: Int) {
        val (role, status) = mainViewModel.roleWithStatus.value ?: return

        if(role == ClientRole.ROLE_NOT_CLIENT && status == IdentificationStatus.WAITING){
            StatusDialog.start(
                childFragmentManager,
                getString(R.string.please_wait),
                getString(R.string.available_after_identity),
                getString(R.string.to_close)
            )
        }else {
            // A null deposit list becomes an empty list, so the extra is never null.
            depositProducts = mainViewModel.depositProducts.value ?: arrayListOf()
            val intent = Intent(requireContext(), DepositsActivity::class.java)
            intent.putExtra("id", 0L)
            intent.putExtra("actionId", actionId)
            intent.putExtra("depositProducts", depositProducts)
            // The cast lets null through, but a non-null value that is not Serializable makes it
            // throw.
            intent.putExtra("userDeposits", mainViewModel.getUserDeposits().value as Serializable?)
            intent.putExtra("hasTriaForm", mainViewModel.hasTriaForm)
            // The mapping is reversed from what the key suggests: clients get client = 0 and
            // non-clients get client = 1.
            if (mainViewModel.userRoleLiveData.value != ClientRole.ROLE_NOT_CLIENT) {
                intent.putExtra("client", 0)
            } else {
                intent.putExtra("client", 1)
            }
            (requireActivity() as MainActivity).launchIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from DepositsActivity, so one visit can
        // log several screen events.
        AppContainer.init().getAnalyticsLogger().logEvent(AllServicesScreenEvent())
    }
}
