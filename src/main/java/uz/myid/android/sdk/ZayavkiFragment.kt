/*
 * Fragment that lists credit applications in a RecyclerView and loads them page by page. onCreate
 * creates the ZayavkiViewModel that onViewCreated observes for errors and credit lists, so
 * onCreate must run first. Each view creation resets paging to page 0 and requests it, and
 * reaching the bottom of the list requests the next page. Loading stops once the view model
 * reports loaded. showIdentificationGate checks the user's role and identification status before
 * it runs a guarded action.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel
import uz.gallenex.retail.ui.main.fragments.notifications.zayavki.ZayavkiViewModel
import uz.gallenex.retail.ui.main.model.IdentificationStatus
import uz.anormobile.retail.R
import uz.myid.android.sdk.AppConstants as PreApprovedStatus
import uz.myid.android.sdk.OrderDialogs as CameraUtils
import uz.myid.android.sdk.RemoteSuggestDialog as RemoteIdentityFragment

class ZayavkiFragment : BaseFragment(R.layout.main_zayavki), OnScrolledToBottomListener {
    /**
     * Resolves to the fragment itself and supplies the store, extras and factory for
     * homeViewModel.
     */
    private val storeOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    private var page = 0

    /**
     * The adapter is created on first access through requireContext, so it must not be touched
     * before the fragment is attached.
     */
    val adapter by lazy { CreditStatusAdapter(ArrayList(), this, requireContext()) }

    private lateinit var binding: MainZayavkiBinding

    val homeViewModel: HomeViewModel by viewModelsLazy(
        HomeViewModel::class,
        { storeOwner.viewModelStore },
        { (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )

    private lateinit var viewModel: ZayavkiViewModel

    override fun onViewCreated(view: View) {
        // Reset to initial page on each view creation
        page = 0

        binding = MainZayavkiBinding.bind(view)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter

        adapter.listener = CreditStatusClickHandler(this)

        // Observers are tied to viewLifecycleOwner, so a recreated view does not pile up duplicate
        // observers.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer(ErrorObserverFunction(this)))
        viewModel.credits.observe(viewLifecycleOwner, Observer(CreditsObserverFunction(this)))

        loadForms(page)
    }

    fun showIdentificationGate(action: MainActivityIntentLauncher) {
        // When roleAndStatus has no value yet, nothing happens and the action does not run either.
        val (role, status) = mainViewModel.roleAndStatus.value ?: return
        // A non-client whose identification is still WAITING gets a please-wait dialog, and the
        // action is skipped.
        if (role == PreApprovedStatus.ClientRole.ROLE_NOT_CLIENT && status == IdentificationStatus.WAITING) {
            val btnText = getString(R.string.to_close)
            val title = getString(R.string.please_wait)
            val str = getString(R.string.available_after_identity)
            CameraUtils.showDialogFragment(
                StatusDialogArgs::class.java,
                StatusDialogArgs(title, str, btnText),
                childFragmentManager
            )
            return
        }

        // Any other non-client, judged by userRoleLiveData rather than roleAndStatus, is offered
        // identification in the activity's fragment manager.
        if (mainViewModel.userRoleLiveData.value == PreApprovedStatus.ClientRole.ROLE_NOT_CLIENT) {
            val remoteIdentityFragment = RemoteIdentityFragment(0)
            remoteIdentityFragment.showSuggest(requireActivity().supportFragmentManager)
            return
        }

        // Only users who pass both checks reach the action.
        action.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ZayavkiViewModel::class.java)
    }

    private fun loadForms(page: Int) {
        if (viewModel.loaded) return
        // Launches LoadFormsContinuation in viewModelScope with the page and 15. The job outlives
        // the view and is cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch(block = LoadFormsContinuation(viewModel, page, 15, null))
    }

    override fun onScrolledToBottom() {
        // page is incremented before the call, even when loadForms returns early because loading
        // is finished.
        loadForms(++page)
    }
}
