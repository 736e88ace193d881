/*
 * Fragment that lists saved payments and handles their rename, delete and pay actions.
 * onViewCreated wires a vertical list and adapter, then observes the main view model's
 * savedPayments and savedPaymentsChanged through FunctionObserver wrappers. Renaming opens a
 * RenameCardDialog whose entered name launches UpdateCardNameCoroutine in the view model scope.
 * Deleting goes straight to the view model, and paying hands the item to AmountFormatter together
 * with the p2p toggle. onResume reads the screen_from and card_brand arguments and logs an
 * analytics event.
 */
package uz.myid.android.sdk

import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.myid.android.sdk.FunctionDelegateOwner as FunctionWrapper
import uz.myid.android.sdk.LiveDataObserver as ValueObserver
import kotlin.Function as ResultCallback11

class SavedPaymentsFragment : BaseFragment17(uz.anormobile.retail.R.layout.sub_saved_payments), SavedPaymentsAdapter2.Listener {

    /**
     * Read once when the fragment is constructed, from the NewPaymentScreenFlag toggle.
     */
    val p2pEnabled = AppContainer.getComponent().featureToggles().getToggle(NewPaymentScreenFlag).isEnabled
    val binding: SubSavedPaymentsBinding by FragmentViewModels.viewBinding(this) { fragment: Fragment ->
        DataBindingHelper.bind(
            uz.anormobile.retail.R.layout.sub_saved_payments,
            fragment.requireView(),
            null
        ) as SubSavedPaymentsBinding
    }
    var screenFrom: String? = null
    var cardBrand: String? = null

    override fun onViewCreated(view: View) {
        this.binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        this.binding.actionButton.setOnClickListener(ActionClickListener3(this, 7))
        this.binding.swipeRefresh.setOnRefreshListener(FragmentRefreshListener(this, 27))

        var adapter = SavedPaymentsAdapter2(this)
        // Null when the fragment has no arguments; passed, together with the adapter, into
        // SavedPaymentsUpdate.
        var payments = this.arguments?.getBoolean("only.p2p", false)
        this.binding.recyclerView.setAdapter(adapter)

        val viewModel = getMainViewModel()
        // Observers are bound to the view lifecycle, so LiveData removes them when the view is
        // destroyed.
        viewModel.savedPayments.observe(
            getViewLifecycleOwner(),
            FunctionObserver(SavedPaymentsUpdate(payments, adapter, this))
        )
        viewModel.savedPaymentsChanged.observe(
            getViewLifecycleOwner(),
            FunctionObserver(RefreshOnUpdate(this))
        )
    }

    override fun onRenameClick(savedPayment: SavedPaymentsData) {
        val renameDialog = RenameCardDialog(
            RenameCardDialog.RenameDialogType.RENAME_CARD,
            savedPayment.name ?: "",
            object : RenameCardDialog.RenameDialogListener {
                override fun onNameEntered(newName: String) {
                    val viewModel = (requireActivity() as MainActivity).getViewModel()
                    // copy keeps every other field and replaces only the name.
                    val renamedPayment = savedPayment.copy(name = newName)
                    // The coroutine runs in the activity view model's scope, so it is not tied to
                    // this dialog or fragment.
                    ColorFactory.launch(
                        ViewModelScopes.viewModelScope(viewModel),
                        null,
                        null,
                        UpdateCardNameCoroutine(viewModel, renamedPayment, null),
                        3
                    )
                }
            }
        )
        // Uses the child fragment manager, so the dialog belongs to this fragment.
        renameDialog.show(childFragmentManager, "renameDialog")
    }

    override fun onDeleteClick(savedPayment: SavedPaymentsData) {
        (requireActivity() as MainActivity).getViewModel().deleteSavedPayment(savedPayment.id)
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so each logged event uses the current arguments.
        this.screenFrom = this.arguments?.getString("screen_from")
        this.cardBrand = this.arguments?.getString("card_brand")
        AppContainer.getComponent().analytics().logEvent(CardAnalyticsEvent(this.screenFrom, this.cardBrand))
    }

    override fun onPaymentClick(savedPayment: SavedPaymentsData) {
        Analytics.logWidget(WidgetType2.ALL_SERVICES)
        Logger3.instance.log(savedPayment.toString())
        val formatter = AmountFormatter.instance
        val vm = getMainViewModel()
        val navigator = this
        formatter.handleSavedPayment(savedPayment, p2pEnabled, vm, navigator)
    }

    /**
     * Adapts a Kotlin function to the LiveData observer interface; equals and hashCode follow the
     * wrapped function, so two wrappers of the same function count as equal.
     */
    class FunctionObserver(val function: Function1<Any?, Unit>) :
        ValueObserver, FunctionWrapper {

        override fun onChanged(value: Any?) {
            this.function.invoke(value)
        }

        override fun wrappedFunction(): ResultCallback11<*> =
            this.function

        override fun equals(other: Any?): Boolean {
            // The other object must implement both interfaces before its wrapped function is
            // compared with this one.
            if (other !is ValueObserver || other !is FunctionWrapper) {
                return false
            }
            val delegate1 = other.wrappedFunction()
            val delegate2 = this.function
            return delegate2 == delegate1
        }

        override fun hashCode(): Int =
            this.function.hashCode()
    }
}
