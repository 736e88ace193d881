/*
 * Screen for one home: it reads a HomeDTO from its arguments in onCreate, starts loading the
 * home's services, and shows the home's name, street and number in a header. In onViewCreated it
 * binds controls and observes view-model LiveData: services fill the list, loading toggles a
 * spinner, errors become toasts, a created cheque opens the payment result activity, and a
 * successful delete is broadcast. While the screen exists it stores the home id and a shown flag
 * in BaseMainFragment, and onDestroy clears them. Fragment results "HOME_CHANGED" and
 * "SERVICES_CHANGED" redraw the header or reload services.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.database.model.EntityRecipientGroup
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest
import uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.SingleHomeFragmentVMImpl
import uz.anormobile.retail.R
import uz.myid.android.sdk.SingleHomeResource as Resource
import uz.myid.android.sdk.SingleHomeServicesAdapter as VouchersAdapter

class VouchersFragment : BaseFragment(R.layout.fragment_single_home) {

    val binding by viewBinding(SingleHomeBinding::bind)
    private val viewModel: SingleHomeFragmentVM by viewModels<SingleHomeFragmentVMImpl>()
    val adapter: VouchersAdapter by lazy {
        VouchersAdapter()
    }
    /**
     * Each homes emission fully replaces this list.
     */
    private val recipientGroups = arrayListOf<HomeDTO>()
    private val chequeRequests = arrayListOf<CreateChequeRequest2>()
    private var chequeRequest: CreateChequeRequest? = null
    private var recipient: EntityRecipient? = null
    private var createChequeRequest: CreateChequeRequest2? = null
    private var chequeModel: CreateChequeModel? = null
    // The cheque's result screen is started for its result; nothing is read from it.
    private val resultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {}


    /**
     * Set from the arguments in onCreate; every later read, including the click and refresh
     * lambdas, runs after that.
     */
    private lateinit var homeData: HomeDTO


    /**
     * Takes the id from homeData but the text from the passed home, so the two should be the same
     * object, as every caller here passes homeData.
     */
    private fun populateHeader(home: HomeDTO) {
        with(binding) {
            val data = homeData
            BaseMainFragment.currentMessage = data.id
            BaseMainFragment.wasShown = true
            tvHomeName.text = home.name
            tvHomeStreet.text = home.address
            tvHomeNumber.text = home.location
        }
    }

    override fun onViewCreated(view: View) {
        with(binding) {
            val home = homeData
            populateHeader(home)

            // The adapter is lazy and kept by the fragment, so a recreated view reuses the same
            // instance.
            rvPayments.adapter = adapter
            // The refresh indicator is stopped by the isLoading observer below, not here.
            swipeRefresh.setOnRefreshListener() {
                viewModel.loadHomeServices(homeData.id)

            }
            btnBack.setOnClickListener { exit() }
            chequeRequests.clear()
            btnEdit.setOnClickListener {
                addServiceProviderListener.onUpdateHome(homeData)
            }
            btnAddService.setOnClickListener {
                addServiceProviderListener.onServiceProviderClick()
            }
        }
        adapter.onPaymentClick = { service ->

            service
        }
        // Each created cheque is put under the "request" key and sent to NewPaymentResultActivity.
        viewModel.chequeLiveData.observe(viewLifecycleOwner, EventObserver {
            val intent = Intent(requireContext(), NewPaymentResultActivity::class.java)
            val extras = Bundle()
            extras.putSerializable("request", it)
            intent.putExtras(extras)
            resultLauncher.launch(intent)
        })
        viewModel.deleteResult.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is Resource.Successful -> {
                    NotificationEvents.postEvent(
                        NotificationEvents.DELETE_SERVICE_PROVIDER,
                        it.data
                    )
                    // Other screens read this shared flag; it is only set when the delete
                    // succeeds.
                    BaseMainFragment.refreshMessages = true
                }

                is Resource.Failure -> {

                }

                else -> Unit
            }
        })
        viewModel.services.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
            // The list is hidden when there are no services.
            binding.rvPayments.isVisible = it.isNotEmpty()
        })
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { isLoading ->
            with(binding) {
                // The swipe indicator is stopped on every loading change, so while loading is true
                // only the separate loading view shows progress.
                swipeRefresh.isRefreshing = false
                loading.isVisible = isLoading
            }
        })
        // A null message falls back to the generic error string.
        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver { message ->
            showToast(message ?: getString(R.string.global_something_went_wrong))
        })
        viewModel.homes.observe(viewLifecycleOwner, Observer {
            recipientGroups.clear()
            recipientGroups.addAll(it)
        })
        // Runs in the fragment's lifecycle scope, so it outlives the view but is cancelled when
        // the fragment is destroyed.
        lifecycleScope.launch {
            when (val recipients = remoteRepository.getRecipients()) {
                is Resource.Failure -> {}
                is Resource.Successful -> {
                    recipients.data.filter { it.isMina == true }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires a "homeData" HomeDTO argument, which newInstance supplies; without it this call
        // throws.
        homeData = requireArguments().getSerializable("homeData") as HomeDTO
        // Loading is started here rather than in onViewCreated, so it runs once per fragment
        // instance and not on every view recreation.
        viewModel.loadHomeServices(homeData.id)
        // The header is redrawn from the same homeData object, so it shows whatever that object's
        // fields now hold.
        setFragmentResultListener("HOME_CHANGED") { _, _ ->
            populateHeader(homeData)
        }
        setFragmentResultListener("SERVICES_CHANGED") { _, _ ->
            viewModel.loadHomeServices(homeData.id)
        }
    }

    override fun onDestroy() {
        // Undoes what populateHeader set, so the shared state no longer points at this home.
        BaseMainFragment.wasShown = false
        BaseMainFragment.currentMessage = ""
        super.onDestroy()
    }

    companion object {
        fun newInstance(data: HomeDTO): VouchersFragment {
            return VouchersFragment().apply {
                val args = Bundle()
                args.putSerializable("homeData", data)
                arguments = args
            }
        }
    }
}
