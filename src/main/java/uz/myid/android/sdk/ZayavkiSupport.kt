package uz.myid.android.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel
import uz.gallenex.retail.ui.main.fragments.notifications.zayavki.ZayavkiViewModel
import uz.gallenex.retail.ui.main.model.SingleCreditModel

// What the applications list (ZayavkiFragment) and a rejected application's info (ZayavkaInfoFragment) call and no file holds.

/** A card product's name in the app's language, as the info screen's description reads it. */
fun Context.getLocalizedCardName(productName: String): String = productName.getLocalizedCardName(this)

/**
 * Goes to the home: on the main screen its home tab (the back stack dropped), elsewhere the
 * activity's back stack popped to its first entry. [containerId] is the screen's container.
 */
fun navigateToHome(activity: FragmentActivity, containerId: Int) {
    if (activity is MainActivity) {
        activity.resetToHomeTab()
    } else {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}

/** Told when the list has been scrolled to its last row (the applications list loads its next page). */
interface OnScrolledToBottomListener {
    fun onScrolledToBottom()
}

/**
 * The applications list's rows (ZayavkiFragment): each application's product and status; a click
 * goes to [listener], and binding the last row tells [scrollListener].
 */
class CreditStatusAdapter(
    private val items: ArrayList<SingleCreditModel>,
    private val scrollListener: OnScrolledToBottomListener,
    private val context: Context,
) : RecyclerView.Adapter<CreditStatusAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(data: SingleCreditModel)
    }

    var listener: OnItemClickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById<TextView>(R.id.tvCreditName)
        val status: TextView = view.requireViewById<TextView>(R.id.tvCreditStatus)
    }

    /** Adds a loaded page of applications at the end. */
    fun addItems(list: List<SingleCreditModel>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_credit_status, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = context.getLocalizedCardName(item.productName ?: "")
        holder.status.text = item.finalStatus
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
        if (position == items.size - 1) scrollListener.onScrolledToBottom()
    }
}

/** The view model of a screen, by class, from the given store, extras and factory (androidx's ViewModelLazy). */
fun <VM : ViewModel> viewModelsLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    extrasProducer: () -> CreationExtras,
    factoryProducer: () -> ViewModelProvider.Factory,
): Lazy<VM> = ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)

/** Shows the applications list's load error in the app's error sheet. */
class ErrorObserverFunction(private val fragment: ZayavkiFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        BottomSheetFactory.create("", 0, message, false, 0).show(fragment.childFragmentManager, "error_dialog")
    }
}

/** Adds a loaded page of applications to the list. */
class CreditsObserverFunction(private val fragment: ZayavkiFragment) : (ArrayList<SingleCreditModel>) -> Unit {
    override fun invoke(credits: ArrayList<SingleCreditModel>) {
        fragment.adapter.addItems(credits)
    }
}

/** The applications list's load of one page ([loadForms]), as the block that the list launches in its view model's scope. */
@Suppress("UNUSED_PARAMETER")
fun LoadFormsContinuation(model: ZayavkiViewModel, page: Int, count: Int, completion: Any?): suspend CoroutineScope.() -> Unit =
    { loadForms(model, page, count) }

/** Confirms a credit offer of the home's view model (ConfirmCreditCoroutine), in its scope. */
fun HomeViewModel.confirmCredit(creditId: Long) {
    viewModelScope.launch { ConfirmCreditCoroutine(this@confirmCredit, creditId).confirmCredit() }
}
