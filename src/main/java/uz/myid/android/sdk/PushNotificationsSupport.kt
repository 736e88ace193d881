package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.fragments.notifications.model.PushModel
import uz.gallenex.retail.ui.main.fragments.notifications.model.PushObject
import uz.gallenex.retail.ui.main.fragments.notifications.push.PushViewModel
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

// What the push notifications list (PushNotificationsFragment) and its view model call, under the names they use.

/** The pushes sent to a phone, a page at a time (path not named by any source: chosen here, in the campaign service). */
interface PushApi {
    @GET("services/campaign/api/notifications/pushes/{phone}")
    suspend fun getPushes(@Path("phone") phone: String, @Query("page") page: Int, @Query("size") size: Int): Response<PushModel>
}

/**
 * Loads page [page] ([size] pushes) of the pushes sent to [phone]: the first page replaces the list,
 * a later one adds to it; a failure goes to the phone-number error message the screen shows.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun LoadPushesCoroutine(viewModel: PushViewModel, phone: String, page: Int, size: Int, completion: Any?): suspend CoroutineScope.() -> Unit = {
    val result = runCatching { AppGraph.current().retrofit.create(PushApi::class.java).getPushes(phone, page, size) }
    val pushes = result.getOrNull()?.takeIf { it.isSuccessful }?.body()?.content
    if (pushes != null) {
        @Suppress("UNCHECKED_CAST")
        val shown = if (page == 0) emptyList() else (viewModel.pushState.value as? List<PushObject>).orEmpty()
        viewModel.pushState.value = shown + pushes
    } else {
        viewModel.phoneNumberLiveData.postValue(result.getOrNull()?.message() ?: result.exceptionOrNull()?.message ?: "")
    }
}

/** The pushes loaded so far (the view model's push state). */
val PushViewModel.cardsResultFlow: Flow<List<PushObject>>
    get() = pushState.filterIsInstance<List<PushObject>>()

/** Loads one notification (a push's campaign) into the view model's notification. */
fun PushViewModel.loadDetails(id: String) {
    viewModelScope.launch {
        val result = AppGraph.current().mainRepository.getNotification(id)
        if (result is ApiSuccess2) notificationLiveData.postValue(result.data)
    }
}

/** Shows a failed request's text. */
fun PushNotificationsFragment.showError(message: String?) = renderFailError(message)

/** The screen's binding, made from the fragment once its view exists. */
fun <T : ViewBinding> PushNotificationsFragment.viewBinding(bind: (Fragment) -> T): Lazy<T> = lazy { bind(this) }

/** Deep links of the pushes, as the main screen follows them. */
typealias StringPredicate = DeeplinkMatcher

/**
 * The push rows: title, text and when it was sent. A tapped push opens its link when it has one,
 * else its campaign's details; showing the last row asks for the next page.
 */
class PushListAdapter(private val listener: AdapterListener, private val callback: AdapterCallback) :
    ListAdapter<PushObject, PushListAdapter.PushViewHolder>(PushDiff) {

    interface AdapterListener {
        fun showDetails(id: String)
        fun loadNextPage()
    }

    interface AdapterCallback {
        fun handleDeeplink(deeplink: String)
        fun loadDetails(id: String)
    }

    class PushViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById<TextView>(R.id.textPushTitle)
        val text: TextView = view.requireViewById<TextView>(R.id.textPushText)
        val sent: TextView = view.requireViewById<TextView>(R.id.textPushSent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PushViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_push, parent, false))

    override fun onBindViewHolder(holder: PushViewHolder, position: Int) {
        val push = getItem(position)
        holder.title.text = push.title
        holder.text.text = push.text
        holder.sent.text = push.sent
        holder.itemView.setOnClickListener {
            val url = push.url
            if (!url.isNullOrEmpty()) callback.handleDeeplink(url)
            else push.campaign?.let { callback.loadDetails(it); listener.showDetails(it) }
        }
        if (position == itemCount - 1) listener.loadNextPage()
    }

    private object PushDiff : DiffUtil.ItemCallback<PushObject>() {
        override fun areItemsTheSame(oldItem: PushObject, newItem: PushObject) = oldItem == newItem
        override fun areContentsTheSame(oldItem: PushObject, newItem: PushObject) = oldItem == newItem
    }
}
