package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.fragments.cards.model.LinearInfo
import uz.gallenex.retail.ui.main.fragments.cards.sub.requisite.CardRequisiteViewModel

/*
 * Written from CardRequisiteFragment2's calls (no file holds them): its binding over
 * fragment_card_requisite.xml, its rows' adapter (the built InfoAdapter is a generic adapter of other
 * arguments), its two clicks, its title observer, the load task and the view lookup it names.
 * Its requisite, copy and loader observers are the first commit's RequisiteLoadedHandler,
 * CopyToClipboardHandler and LoaderVisibilityLambda.
 */

class FragmentCardRequisiteBinding(
    private val rootView: ConstraintLayout,
    val btnWebSite: AppCompatTextView,
    val c: ConstraintLayout,
    val icBack: AppCompatImageView,
    val rvCurrency: RecyclerView,
    val rvInfo: RecyclerView,
    val viewLoader: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The lookup of a view by id under the root, under the name the requisites' binding calls. */
fun ViewLookup.findChild(id: Int, rootView: View): View? = findChildViewById(id, rootView)

typealias RequisiteObserver = RequisiteLoadedHandler
typealias RequisiteCopyListener = CopyToClipboardHandler
internal typealias LoadingObserver = LoaderVisibilityLambda

fun CardRequisiteFragment2.getBinding30(): FragmentCardRequisiteBinding = binding

/** The holder's name as the screen's title. */
class TitleObserver(private val fragment: CardRequisiteFragment2) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.view?.findViewById<TextView>(R.id.tv_title)?.text = value
    }
}

/** The requisites' clicks: 5 opens the web site, 9 goes back. */
class CardRequisiteClickAction(private val fragment: CardRequisiteFragment2, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 5) {
            val url = fragment.getString(R.string.card_requisite_web_site_url)
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}

/** The requisite rows: label and value; a tap hands the row to [copyListener]. */
class CardRequisiteInfoAdapter : ListAdapter<LinearInfo, CardRequisiteInfoAdapter.Holder>(Diff) {
    var copyListener: ((LinearInfo?) -> Unit)? = null

    object Diff : DiffUtil.ItemCallback<LinearInfo>() {
        override fun areItemsTheSame(oldItem: LinearInfo, newItem: LinearInfo) = oldItem.label == newItem.label
        override fun areContentsTheSame(oldItem: LinearInfo, newItem: LinearInfo) = false
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById<TextView>(R.id.tv_requisite_label)!!
        val value: TextView = view.findViewById<TextView>(R.id.tv_requisite_value)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_card_requisite_info, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.label.text = item.label
        holder.value.text = item.textInfo ?: item.value
        holder.itemView.setOnClickListener { copyListener?.invoke(item) }
    }
}

/** Sets the value (the requisites' loading flag). */
fun <T> MutableLiveData<T>.update(value: T) {
    this.value = value
}

fun coroutineScopeOf(model: ViewModel): CoroutineScope = model.viewModelScope

/** Loads the card's requisites into [model]. */
class RequisiteLoadTask(private val model: CardRequisiteViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) {
    suspend fun run() = model.loadRequisite()
}

fun launchCoroutine(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, task: RequisiteLoadTask, flags: Int): Job =
    scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { task.run() }

/** A requisite row under the name of the requisites' handler: an account row is one that copies. */
fun LinearInfo(label: String, value: String?, isAcccount: Boolean): LinearInfo = LinearInfo(label, value, isCopyable = isAcccount)

/** A currency chip of the requisites (item_currency_v2.xml): its text is the root. */
class CurrencyBinding(private val rootView: TextView, val text: TextView) : ViewBinding {
    override fun getRoot(): TextView = rootView

    companion object {
        fun bind(view: View): CurrencyBinding = CurrencyBinding(view as TextView, view)
    }
}

typealias ContextCompat = androidx.core.content.ContextCompat
