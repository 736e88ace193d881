/*
 * Sets up the wallet-adding screen. It binds the layout, gets an AddCardViewModel scoped to this
 * fragment, and hands each control's events to a listener object that receives this fragment. It
 * observes two LiveData of the shared view model for the view's lifetime, routing wallet values
 * through a FunctionObserver. Every time the screen resumes, it records an open-wallet event.
 * binding and viewModel are lateinit, so they can be used only after onViewCreated has run.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.add

import android.view.View
import androidx.lifecycle.ViewModelProvider
import uz.myid.android.sdk.AddCardClickListener2
import uz.myid.android.sdk.AddWalletBinding
import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.BaseFragment
import uz.myid.android.sdk.CardAddStateObserver
import uz.myid.android.sdk.ClickDispatcher2
import uz.myid.android.sdk.ExchangeField
import uz.myid.android.sdk.ExchangeRequest
import uz.myid.android.sdk.FunctionHolder as FunctionAdapter2
import uz.myid.android.sdk.Logger2
import uz.myid.android.sdk.Observer
import uz.myid.android.sdk.WalletErrorHandler
import uz.myid.android.sdk.WalletRadioListener
import uz.myid.android.sdk.setOnSafeClickListener
import uz.myid.android.sdk.getEventTracker
import uz.myid.android.sdk.getInstance
import uz.myid.android.sdk.logInfo
import uz.myid.android.sdk.sharedViewModel
import uz.myid.android.sdk.stateLiveData
import uz.myid.android.sdk.walletLiveData
import uz.anormobile.retail.R

class AddWalletFragment : BaseFragment(R.layout.sub_add_wallet) {

    lateinit var binding: AddWalletBinding
    lateinit var viewModel: AddCardViewModel
    /**
     * Starts as an empty string, so anything that reads it before a currency is chosen gets "".
     */
    var selectedCurrency = ""

    /**
     * The result hook for wallet creation: requestCreateWallet calls exactly one of these two
     * methods per request, on every path through it.
     */
    interface WalletCallback {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Wraps a lambda as an observer. equals and hashCode follow the wrapped function, so two
     * wrappers around the same function compare equal.
     */
    class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter2 {
        override fun onChanged(value: Any?) = function.invoke(value)
        override fun getFunction(): Function<*> = function
        override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter2 && function == other.getFunction()
        override fun hashCode() = function.hashCode()
    }

    override fun onViewCreated(view: View) {
        binding = AddWalletBinding.bind(view)
        // ViewModelProvider(this) ties this view model to the fragment itself, apart from
        // sharedViewModel, whose LiveData are observed below.
        viewModel = ViewModelProvider(this).get(AddCardViewModel::class.java)

        Logger2.Log2.logInfo("AddWalletFragment init UI")
        with(binding) {
            imageViewBack.setOnSafeClickListener(AddCardClickListener2(this@AddWalletFragment))
            textViewTerms.setOnClickListener(ClickDispatcher2(this@AddWalletFragment, 9))
            currencyGroup.setOnCheckedChangeListener(WalletRadioListener(this@AddWalletFragment))
            rvBtnContinue.setOnSafeClickListener(NextClickHandler(this@AddWalletFragment))
        }

        // Bound to viewLifecycleOwner, so delivery follows the view's lifetime rather than the
        // fragment's.
        sharedViewModel.stateLiveData.observe(
            viewLifecycleOwner,
            CardAddStateObserver(this),
        )
        sharedViewModel.walletLiveData.observe(viewLifecycleOwner, FunctionObserver(WalletErrorHandler(this)))
    }

    override fun onResume() {
        super.onResume()
        // Tracked on each resume, so coming back to this screen from another one also counts as an
        // open.
        AppContainer.getInstance().getEventTracker().track(
            ExchangeRequest(
                8,
                ExchangeField.OPEN_WALLET_VIEW.value,
                "OpenWallet",
                null,
                true
            )
        )
    }
}
