package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.fragments.mygov.info.MyGovServiceInfoViewModel

class ViewBindingFragment : BaseFragment1() {

    val viewModel: MyGovServiceInfoViewModel by viewModels()
    lateinit var binding: MyGovServiceInfoBinding
    override fun onViewCreated(view: View) {
        // Bound here rather than held across views, so it must be reassigned on every view
        // creation.
        binding = MyGovServiceInfoBinding.bind(view)

        binding.imageViewBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Missing arguments become empty strings, so the observers always receive non-null values.
        val method = arguments?.getString("method").orEmpty()
        val name = arguments?.getString("name").orEmpty()

        binding.textView0.text = name
        val screenName = arguments?.getString("name").orEmpty()
        // Each observer runs in its own coroutine so neither blocks the other; both are tied to
        // the view lifecycle and stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            mygovSetupObservers(method, screenName)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            applicationsObserver(method, screenName)
        }
    }

    /** The view model reads the service's reference and applications through the app's my-gov API. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer {
                val graph = ActivityComponentImpl.AppGraph.get(requireContext().applicationContext)
                MyGovServiceInfoViewModel(MyGovRepository(graph.retrofit.create(MyGovApi::class.java), graph.errorMapper))
            }
        }

    /** The screen's layout, which [onViewCreated] binds. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.mygov_service_info, container, false)

    /** Fills the service's reference data; continue opens the service once it loaded. */
    private suspend fun mygovSetupObservers(serviceId: String, redirectUri: String) = coroutineScope {
        MyGovSetupObserversCoroutine(this, this@ViewBindingFragment, serviceId, redirectUri)
    }

    /** Shows how many applications the service has; a tap opens their history. */
    private suspend fun applicationsObserver(applicationId: String, serviceName: String) = coroutineScope {
        applicationsObserverCoroutine(this, this@ViewBindingFragment, applicationId, serviceName)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/** The my-gov service screen under the name its observers use. */
typealias MyGovServiceInfoFragment = ViewBindingFragment

/** The listener of the applications block: it opens their history (MultiActionClickListener's history case). */
typealias ApplicationsClickListener = MultiActionClickListener
