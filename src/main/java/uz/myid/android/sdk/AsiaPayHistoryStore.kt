/*
 * Loads the user's AsiaPay payments in two directions, sent and received, and shows them in tabs,
 * with a cheque sheet for each payment. The screen passes AsiaPayHistoryAction values to
 * AsiaPayHistoryStore.accept. The store updates AsiaPayHistoryState in a StateFlow and emits
 * one-off AsiaPayHistoryEffect values for the screen to collect. Sharing runs from the sheet's
 * drawn bitmap, through BitmapShared, to a cached PNG whose content Uri is put in the state.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material3.TextButton
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.asia.pay.history.impl.data.model.response.PaymentsResponse
import uz.gallenex.feature.upt.history.model.ChequeBottomSheetModel
import uz.gallenex.feature.upt.history.model.HistoryType
import uz.gallenex.feature.upt.history.model.TransferStatus

/*
 * The AsiaPay history screen's (AsiaPayHistoryFragment's) deps, component, store, state, actions,
 * effects and list, written from what the screen and its effect collector call: the user's
 * payments sent and received (AsiaPayApi), a payment's cheque, and sharing the cheque's image.
 */

/** What the AsiaPay history screen needs from its host. */
interface AsiaPayHistoryDeps : BaseComponent {
    fun asiaPayApi(): AsiaPayApi
    fun context(): Context
    fun router(): AsiaPayHistoryRouter
}

/** Opens the screen that the history offers from itself. */
fun interface AsiaPayHistoryRouter {
    fun open(fragmentManager: FragmentManager)
}

interface AsiaPayHistoryComponent {
    fun store(): AsiaPayHistoryStore
    fun router(): AsiaPayHistoryRouter
}

class AsiaPayHistoryComponentImpl(private val deps: AsiaPayHistoryDeps) : AsiaPayHistoryComponent {
    /**
     * Each call builds a new store with its own scope and state, so a caller must fetch it once
     * and keep it.
     */
    override fun store() = AsiaPayHistoryStore(deps.asiaPayApi(), deps.context())
    override fun router() = deps.router()
}

/** The deps that the main screen hands the history: the bank's AsiaPay service. */
internal fun asiaPayHistoryDeps(context: Context) = object : AsiaPayHistoryDeps {
    // A new AsiaPayApi is created from the app graph's Retrofit on each call.
    override fun asiaPayApi(): AsiaPayApi = ActivityComponentImpl.AppGraph.get(context).retrofit.create(AsiaPayApi::class.java)
    override fun context(): Context = context
    override fun router() = AsiaPayHistoryRouter {
        // The cast requires the context to be a FragmentActivity, or else opening throws
        // ClassCastException. The fragmentManager argument is not used; the activity's own manager
        // is used instead.
        AmountFormatter.openFragment((context as androidx.fragment.app.FragmentActivity).supportFragmentManager, TransferToRussiaFragment(), true, true)
    }
}

sealed interface AsiaPayHistoryAction {
    data object Resume : AsiaPayHistoryAction
    data object Back : AsiaPayHistoryAction
    /**
     * Index 0 is the sent tab; any other index is the received tab, as AsiaPayHistoryContent and
     * openCheque read it.
     */
    class TabSelected(val index: Int) : AsiaPayHistoryAction
    class PaymentClick(val payment: PaymentsResponse) : AsiaPayHistoryAction
    data object ChequeDismiss : AsiaPayHistoryAction
    class ChequeTypeClick(val type: HistoryType) : AsiaPayHistoryAction
    class BitmapShared(val bitmap: ImageBitmap, val type: HistoryType) : AsiaPayHistoryAction
}

sealed interface AsiaPayHistoryEffect {
    data object OpenScreen : AsiaPayHistoryEffect
    data object Back : AsiaPayHistoryEffect
}

/** The tabs (sent, received), each tab's payments, the open cheque and the cheque image to share. */
data class AsiaPayHistoryState(
    val tabs: List<String> = emptyList(),
    val selectedTab: Int = 0,
    val sent: List<PaymentsResponse> = emptyList(),
    val received: List<PaymentsResponse> = emptyList(),
    val isLoading: Boolean = false,
    val cheque: ChequeBottomSheetModel? = null,
    val shareUri: Uri? = null,
)

class AsiaPayHistoryStore(private val api: AsiaPayApi, private val context: Context) {
    /**
     * Uses the Main dispatcher, so launched work and its state updates run on the UI thread. With
     * SupervisorJob, one failed launch does not cancel the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Tab titles are read once from resources. Their order, sent then received, must match the
     * 0/other split used for selectedTab.
     */
    private val state = MutableStateFlow(
        AsiaPayHistoryState(tabs = listOf(context.getString(R.string.asia_pay_send_money), context.getString(R.string.asia_pay_receive_money)))
    )
    /**
     * With no collector, tryEmit drops the effect. With a collector, up to 8 effects wait in the
     * buffer before tryEmit returns false.
     */
    private val effects = MutableSharedFlow<AsiaPayHistoryEffect>(extraBufferCapacity = 8)

    fun stateFlow(): StateFlow<AsiaPayHistoryState> = state

    fun effects(): Flow<AsiaPayHistoryEffect> = effects

    fun accept(action: AsiaPayHistoryAction) {
        when (action) {
            // Reloads on every resume, so the lists show the latest first pages.
            AsiaPayHistoryAction.Resume -> scope.launch { load() }
            AsiaPayHistoryAction.Back -> effects.tryEmit(AsiaPayHistoryEffect.Back)
            is AsiaPayHistoryAction.TabSelected -> state.update { it.copy(selectedTab = action.index) }
            is AsiaPayHistoryAction.PaymentClick -> scope.launch { openCheque(action.payment) }
            // Clears shareUri together with the cheque, so the next cheque does not carry the old
            // image's Uri.
            AsiaPayHistoryAction.ChequeDismiss -> state.update { it.copy(cheque = null, shareUri = null) }
            // The cheque sheet of this build offers no switch of the cheque's kind.
            is AsiaPayHistoryAction.ChequeTypeClick -> Unit
            is AsiaPayHistoryAction.BitmapShared -> state.update { it.copy(shareUri = save(action.bitmap)) }
        }
    }

    /** The first page of each direction's payments. */
    private suspend fun load() {
        state.update { it.copy(isLoading = true) }
        // The two requests run one after the other, each asking for page 0 with PAGE_SIZE items.
        val sent = api.fetchPayments(HistoryType.SEND.name, 0, PAGE_SIZE).getOrNull()?.payments
        val received = api.fetchPayments(HistoryType.RECEIVE.name, 0, PAGE_SIZE).getOrNull()?.payments
        // When a request fails, getOrNull gives null and that tab keeps the list it already showed
        // instead of being emptied.
        state.update { it.copy(isLoading = false, sent = sent ?: it.sent, received = received ?: it.received) }
    }

    private suspend fun openCheque(payment: PaymentsResponse) {
        // A payment without idOrder opens nothing, and the loading flag is not touched.
        val id = payment.idOrder ?: return
        state.update { it.copy(isLoading = true) }
        // A failed lookup leaves cheque null, so no sheet opens, though isLoading is still reset.
        val found = api.fetchPaymentById(id).getOrNull()
        // The cheque's type follows the tab selected when the answer arrives, not when the payment
        // was tapped.
        state.update { current ->
            current.copy(isLoading = false, cheque = found?.let { cheque(it, if (current.selectedTab == 0) HistoryType.SEND else HistoryType.RECEIVE) })
        }
    }

    private fun cheque(payment: PaymentsResponse, type: HistoryType): ChequeBottomSheetModel {
        // Converts the mapper's result to TransferStatus by enum name. A name that TransferStatus
        // lacks throws IllegalArgumentException inside the launched coroutine.
        val status = TransferStatus.valueOf(AsiaPayStatusMapper.mapAsiaPayStatus(payment.status).name)
        // Multiplies the amount by 100 and rounds to a Long, for example 1234.567 becomes 123457.
        // A missing amount becomes 0.
        val amount = Math.round((payment.amountSum ?: 0.0) * 100)
        // When there is no card, the card, bank, holder and country fields become empty strings.
        val card = payment.paymentMethod?.card
        return ChequeBottomSheetModel(
            status = status,
            statusDescription = context.getString(
                when (status) {
                    // The when has no else branch. Adding a TransferStatus value stops this from
                    // compiling until the new value gets a string.
                    TransferStatus.SUCCESS -> R.string.translation_was_successful
                    TransferStatus.PROGRESS -> R.string.asia_pay_transfer_in_progress
                    TransferStatus.CANCELLED -> R.string.asia_pay_transfer_cancelled
                }
            ),
            transferAmount = amount,
            transferCurrency = "UZS",
            cardNumber = card?.pan.orEmpty(),
            cardName = card?.bank.orEmpty(),
            foreignPartyFullName = card?.holderName.orEmpty(),
            country = card?.country.orEmpty(),
            totalAmount = amount,
            totalCurrency = "UZS",
            commissionAmount = 0,
            commissionCurrency = "UZS",
            transactionNumber = payment.idOrderAsiaPay ?: payment.idOrder,
            localizedDate = payment.createDate.orEmpty(),
            type = type,
        )
    }

    /** The cheque's image in the cache, as the app's file provider shares it. */
    private fun save(bitmap: ImageBitmap): Uri? = runCatching {
        // The file name is fixed, so each share overwrites the previous image.
        val file = File(context.cacheDir, "asia_pay_cheque.png")
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The authority is the package name. The manifest's FileProvider must declare it with a
        // path that covers cacheDir, or getUriForFile throws and runCatching returns null.
        FileProvider.getUriForFile(context, context.packageName, file)
    }.getOrNull()

    private companion object {
        // Both directions use this size, and only the first page is loaded.
        const val PAGE_SIZE = 20
    }
}

/** The selected tab's payments: the card's bank and country, the amount and the date; a tap opens the cheque. */
@Composable
fun AsiaPayHistoryContent(
    state: AsiaPayHistoryState,
    onAction: (AsiaPayHistoryAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Tab 0 lists sent payments; any other index lists received ones.
    val payments = if (state.selectedTab == 0) state.sent else state.received
    LazyColumn(modifier = modifier) {
        // No key is given, so rows are matched by position when the list changes.
        items(payments) { payment ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAction(AsiaPayHistoryAction.PaymentClick(payment)) }
                    .padding(vertical = 12.dp),
            ) {
                // The weight makes this column take the spare width, which pushes the amount and
                // date column to the end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(payment.paymentMethod?.card?.bank.orEmpty())
                    Text(payment.paymentMethod?.card?.country.orEmpty())
                }
                Column {
                    // A missing amount is shown as the formatted 0.
                    Text(AmountFormatter.formatAmountUzs(payment.amountSum ?: 0.0).toString())
                    Text(payment.createDate.orEmpty())
                }
            }
        }
    }
}

/** The history's tabs, one a direction. */
@Composable
fun HistoryTabs(
    tabTitles: List<String>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    TabRow(selectedTabIndex = selectedTabIndex, modifier = modifier) {
        // Makes one tab per title and passes its position to onTabSelected.
        tabTitles.forEachIndexed { index, title ->
            Tab(selected = index == selectedTabIndex, onClick = { onTabSelected(index) }, text = { Text(title) })
        }
    }
}

/**
 * The cheque of a payment in a sheet: its status, amount, card, country and number; the share
 * button hands the drawn cheque to [onBitmapShared]. Shown while [isShowValue].
 */
@Composable
fun ChequeBottomSheet(
    onDismissClick: () -> Unit,
    isShowValue: Boolean,
    model: ChequeBottomSheetModel,
    onTypeClick: () -> Unit,
    translateState: () -> Unit,
    onCallbackClick: () -> Unit,
    onBitmapShared: (ImageBitmap) -> Unit,
) {
    // Nothing is composed while hidden, including the graphics layer, which is created again the
    // next time the sheet shows.
    if (!isShowValue) return
    val graphicsLayer = rememberGraphicsLayer()
    val scope = rememberCoroutineScope()
    ModalSheet.bottomSheet(onDismissClick, R.string.asia_pay_monitoring_title, showDragHandle = true, skipPartiallyExpanded = true) {
        Column(
            modifier = Modifier
                .drawWithContent {
                    // Records the column's drawing into the layer, then draws the layer on screen.
                    // The layer therefore always holds the last drawn cheque for toImageBitmap.
                    graphicsLayer.record { this@drawWithContent.drawContent() }
                    drawLayer(graphicsLayer)
                }
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(model.statusDescription)
            // Shows the formatted amount and the currency, joined by a space.
            Text("${AmountFormatter.formatAmountUzs(model.transferAmountDouble)} ${model.transferCurrency}")
            Text(model.cardName)
            Text(model.cardNumber)
            Text(model.foreignPartyFullName)
            Text(model.country)
            Text(model.localizedDate)
            // The transaction number is shown only when present.
            model.transactionNumber?.let { Text(it.toString()) }
        }
        // toImageBitmap is a suspend function, so it runs in the composition's scope. The button
        // lies outside the recorded column, so it does not appear in the shared image.
        TextButton(onClick = { scope.launch { onBitmapShared(graphicsLayer.toImageBitmap()) } }) {
            Text(androidx.compose.ui.res.stringResource(R.string.share_file))
        }
    }
}
