package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// The coroutine, flow and list calls of the cards page's view model, under the names it uses.

object StateFlowFactory {
    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}

/** The page's effects: each is taken once, by the page that collects them. */
object SharedFlowFactory {
    fun create(): Channel<ChangeUzcardPinArgsHolder> = Channel(Channel.BUFFERED)
}

object ViewModelScopes {
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

object CoroutineLauncher {
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) = scope.launch(block = block)

    fun <T> async(scope: CoroutineScope, block: suspend CoroutineScope.() -> T) = scope.async(block = block)
}

object Delays {
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}

object FlowOperators {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T, R> flatMapLatest(flow: Flow<T>, transform: suspend (FlowCollector<R>, T) -> Unit): Flow<R> =
        flow.transformLatest { transform(this, it) }
}

object PagingCache {
    fun <T : Any> cachedIn(flow: Flow<PagingData<T>>, scope: CoroutineScope): Flow<PagingData<T>> = flow.cachedIn(scope)
}

object ListUtils {
    fun <T> toMutableList(list: List<T>): MutableList<T> = list.toMutableList()
    fun <T> first(list: List<T>): T = list.first()
}

object StringParsing {
    fun toDoubleOrNull(value: String?): Double? = value?.toDoubleOrNull()
}

val EmptyItemList: List<Nothing> = emptyList()

/** The cards page's analytics: its events go to the app's analytics manager. */
fun AnalyticsManager.accept(event: Any) = track(event)
fun AnalyticsManager.dispatch(event: Any) = track(event)

/** The text of a failed call, as the cards page's view model shows it. */
val ApiCommonError<*>.message: String get() = errorMessage

/** The keys of the flags that the cards page reads. */
object SdkFeatureKey {
    /** A transfer from a card goes through the legacy transfer flow (with the card's legacy form). Off by default. */
    val LEGACY_TRANSFER = object : IdentifiedItem3<BooleanFlag> {
        override val id: String get() = "legacy_transfer"
        override val item: BooleanFlag get() = BooleanFlag(false)
    }
}

/** The card that the cards tab shows, under the name that the cards page's effects use. */
val uz.gallenex.retail.ui.main.MainViewModel.selectedCard: MutableLiveData<uz.gallenex.retail.ui.main.fragments.cards.model.Card> get() = selectedCardLiveData
