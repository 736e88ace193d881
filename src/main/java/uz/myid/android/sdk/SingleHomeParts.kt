package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.MutableSharedFlow
import uz.anormobile.retail.R
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowArgs
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowStartScreen
import uz.gallenex.retail.ui.main.fragments.payments.model.Recipient

/*
 * What one home's screen (VouchersFragment, the my-home list's older single home screen) calls
 * and no file holds: its views, its services' list, the view model's name for the load, the
 * screen's navigation, the bank's recipients and the event it posts.
 */

/** The views of fragment_single_home.xml that the screen reads. */
class SingleHomeBinding(private val rootView: View) : ViewBinding {
    val btnBack: View = rootView.requireViewById<View>(R.id.btnBack)
    val btnEdit: View = rootView.requireViewById<View>(R.id.btnEdit)
    val btnAddService: View = rootView.requireViewById<View>(R.id.btnAddService)
    val tvHomeName: TextView = rootView.requireViewById<TextView>(R.id.tvHomeName)
    val tvHomeStreet: TextView = rootView.requireViewById<TextView>(R.id.tvHomeStreet)
    val tvHomeNumber: TextView = rootView.requireViewById<TextView>(R.id.tvHomeNumber)
    val rvPayments: RecyclerView = rootView.requireViewById<RecyclerView>(R.id.rvPayments)
    val swipeRefresh: SwipeRefreshLayout = rootView.requireViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
    val loading: View = rootView.requireViewById<View>(R.id.loading)
    val tvInfo: TextView = rootView.requireViewById<TextView>(R.id.tvInfo)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = SingleHomeBinding(view)
    }
}

/** The home's services (saved payments), each row its name; a row's click goes to [onPaymentClick]. */
class SingleHomeServicesAdapter : ListAdapter<CreateChequeRequest2, SingleHomeServicesAdapter.Holder>(Diff) {
    var onPaymentClick: ((CreateChequeRequest2) -> Unit)? = null

    /** Shows [list] (the home's services), as the empty state's updater hands it on. */
    fun setItems(list: List<*>?) = submitList(list?.filterIsInstance<CreateChequeRequest2>())

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_single_home_service, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val service = getItem(position)
        holder.name.text = service.name ?: service.infoDsc
        holder.itemView.setOnClickListener { onPaymentClick?.invoke(service) }
    }

    private object Diff : DiffUtil.ItemCallback<CreateChequeRequest2>() {
        override fun areItemsTheSame(oldItem: CreateChequeRequest2, newItem: CreateChequeRequest2) = oldItem.operationId == newItem.operationId
        override fun areContentsTheSame(oldItem: CreateChequeRequest2, newItem: CreateChequeRequest2) = oldItem == newItem && oldItem.name == newItem.name
    }
}

/** The answer of the screen's recipients' request: the recipients, or a failure. */
sealed class SingleHomeResource {
    class Successful(val data: List<Recipient>) : SingleHomeResource()
    object Failure : SingleHomeResource()
}

/** The bank's payment catalogue, as the single home screen asks for its recipients. */
class SingleHomeRemoteRepository(private val api: ChequeApi) {
    suspend fun getRecipients(): SingleHomeResource = try {
        val response = api.getRecipients("services/mbms/api/bm-tran/recipients", 0)
        val recipients = response.body()?.data?.recipients
        if (response.isSuccessful && recipients != null) SingleHomeResource.Successful(recipients) else SingleHomeResource.Failure
    } catch (e: Exception) {
        SingleHomeResource.Failure
    }
}

val VouchersFragment.remoteRepository: SingleHomeRemoteRepository
    get() = SingleHomeRemoteRepository(ActivityComponentImpl.AppGraph.get(requireContext()).retrofit.create(ChequeApi::class.java))

/** Events that screens post for the others: a deleted service provider. */
object NotificationEvents {
    const val DELETE_SERVICE_PROVIDER = "DELETE_SERVICE_PROVIDER"

    val events = MutableSharedFlow<Pair<String, Any?>>(extraBufferCapacity = 16)

    fun postEvent(name: String, data: Any?) {
        events.tryEmit(name to data)
    }
}

/** The cheque's result screen that one home's screen starts for a service's cheque (extras: "request"). */
class NewPaymentResultActivity : AppCompatActivity()

/** The view model's load of a home's services, under the name the screen calls it by. */
fun SingleHomeFragmentVM.loadHomeServices(homeID: String) = getHomeServices(homeID)

/**
 * Where one home's screen goes: the home's edit screen, and the my-home flow on this home to add a
 * service; each over the home's screen, which keeps its view (its binding is bound once).
 */
class SingleHomeNavigation(private val fragment: Fragment) {
    fun onUpdateHome(home: HomeDTO) {
        val edit = EditHomeFragment()
        edit.arguments = Bundle().apply { putSerializable("homeData", home) }
        fragment.requireActivity().supportFragmentManager.openFragment(edit, isAddToBackStack = true)
    }

    fun onServiceProviderClick() {
        val home = fragment.requireArguments().getSerializable("homeData") as HomeDTO
        fragment.requireActivity().supportFragmentManager.openFragment(
            MyHomeFlowFragment.Factory.create(MyHomeFlowArgs(MyHomeFlowStartScreen.GroupDetailsScreen(home.id))), isAddToBackStack = true
        )
    }
}

val VouchersFragment.addServiceProviderListener: SingleHomeNavigation get() = SingleHomeNavigation(this)

/** Closes one home's screen. */
fun VouchersFragment.exit() = requireActivity().onBackPressedDispatcher.onBackPressed()

/** Shows [message] in a toast. */
fun Fragment.showToast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
