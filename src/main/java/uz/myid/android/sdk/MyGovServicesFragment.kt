package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.fragments.mygov.MyGovViewModel
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovServicesResponse

/**
 * The government services that the bank's my-gov service lists, filtered by name as the user
 * types ([ServiceSearchWatcher]); a tap opens the service's screen ([MyGovServiceOpener]).
 */
class MyGovServicesFragment : Fragment() {

    val adapter = MyGovServicesAdapter(MyGovServiceOpener(this))

    /** The whole catalogue as last loaded; the list shows the part that matches the search. */
    var services: List<MyGovServicesResponse> = emptyList()

    private val viewModel: MyGovViewModel by viewModels {
        viewModelFactory {
            initializer {
                val graph = ActivityComponentImpl.AppGraph.get(requireContext().applicationContext)
                MyGovViewModel(MyGovRepository(graph.retrofit.create(MyGovApi::class.java), graph.errorMapper))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(EditText(context).apply {
                setHint(R.string.pay_services_governmental)
                addTextChangedListener(ServiceSearchWatcher(this@MyGovServicesFragment))
            })
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@MyGovServicesFragment.adapter
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            services = viewModel.loadServices()
            adapter.submitList(services)
        }
    }
}

/** The government service list, as the services tab's tiles open it. */
typealias ServiceListFragment = MyGovServicesFragment
