/*
 * Bundles several unrelated callbacks in one class whose three untyped slots, and for two methods
 * the kind code, decide how the slots are read. map builds either transfer arguments for a card or
 * card filter parameters; execute passes the slots to DefaultScheduler.a; convert decodes a
 * response body, unwrapping a DataResponse envelope where possible; attachCompleter either starts
 * GL initialization or waits for a camera capture result. A caller must fill the slots with the
 * types the invoked method casts to, or a ClassCastException is thrown at the call.
 */
package uz.myid.android.sdk

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.io.IOException
import java.lang.reflect.Type
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.card.EmptyCardFilter
import uz.gallenex.common.card.manager.filter.wallet.EmptyWalletFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilter
import uz.gallenex.core.network.model.data.DataResponse
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class MultiTypeCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : CompleterCallback.Resolver, SynchronizationGuard.CriticalSection<Any?>, ValueMapper, ResponseConverter {

    override fun map(input: Any?): Any? {
        return when (kind) {
            // Kind 3 prefers a supplied card; without one, it builds a card from the raw text
            // slots.
            3 -> {
                val abstractCard = first as AbstractCard?
                val text = second as String?
                val text2 = third as String?
                input as androidx.fragment.app.h
                if (abstractCard != null) {
                    // Both branches fix id at -1, balance at 0 and currency at UZS, and pass 0 as
                    // the second TransferArguments value.
                    val internalCard = Card(
                        id = -1L,
                        token = abstractCard.token,
                        cardName = abstractCard.name,
                        cardNumber = abstractCard.maskedPan,
                        balanceValue = 0.0,
                        logoUrl = abstractCard.logoUrl(),
                        specialStatus = abstractCard.specialStatus(),
                        accountNumber = abstractCard.accountNumber(),
                        hidden = PanUtils.isHidden(abstractCard.token),
                        currency = "UZS",
                        currencyCode = Currency.UZS.code,
                    )
                    TransferArguments.create(internalCard, 0L)
                } else {
                    val internalCard = Card(
                        id = -1L,
                        token = text.orEmpty(),
                        cardNumber = PanUtils.mask(text),
                        balanceValue = 0.0,
                        logoUrl = text,
                        accountNumber = text2,
                        hidden = PanUtils.isHidden(text),
                        currency = "UZS",
                        currencyCode = Currency.UZS.code,
                    )
                    TransferArguments.create(internalCard, 0L)
                }
            }
            else -> {
                // Every kind other than 3 builds filter parameters; a null card or wallet filter
                // is replaced by the matching empty filter, so the builder always receives one.
                val filterKey = first as String?
                val cardFilter = second as CardFilter?
                val walletFilter = third as WalletFilter?
                input as androidx.fragment.app.h
                CardFilterParams.FilterBuilder().apply {
                    this.cardNumber = filterKey
                    withCardFilter(cardFilter ?: EmptyCardFilter)
                    withWalletFilter(walletFilter ?: EmptyWalletFilter)
                }.build()
            }
        }
    }

    override fun execute(): Any? {
        return DefaultScheduler.a(
            this.first as DefaultScheduler,
            this.second as TransportContext,
            this.third as EventInternal,
        )
    }

    @Throws(IOException::class)
    override fun convert(responseBody: Any?): Any? {
        return run {
            val type = first as Type
            val converter = second as DataResponseConverterFactory
            @Suppress("UNCHECKED_CAST")
            val deserializer = third as ModelSerializer<Any?>
            // The body is read into a string once and reused by every decoding attempt below.
            val bodyString = (responseBody as ResponseBody).string()
            // When the requested type is itself DataResponse, the whole body is decoded as that
            // type without unwrapping.
            if (TypeUtils.rawType(type) == DataResponse::class.java) {
                converter.json.decodeString(deserializer, bodyString)
            } else {
                val json = converter.json
                // Unwrap a DataResponse envelope when the body parses as one; otherwise decode it directly.
                val element = runCatching {
                    json.decodeString(JsonTreeSerializer, bodyString) as JsonTree
                }.getOrNull()
                // For a body like {"data":{...}} that decodes as an envelope, data is returned; if
                // the body is not JSON, does not fit the envelope or has null data, it is decoded
                // again directly as the target type.
                var data: Any? = null
                if (element != null) {
                    val responseSerializer = DataResponse.serializer(deserializer)
                    val response = runCatching {
                        json.decodeElement(responseSerializer, element) as DataResponse<*>
                    }.getOrNull()
                    if (response != null) {
                        data = response.data
                    }
                }
                data ?: converter.json.decodeString(deserializer, bodyString)
            }
        }
    }

    override fun attachCompleter(onCompleted: CompleterCallback.Completer): Any {
        return when (kind) {
            // Kind 0 submits a GL init task that holds the completer, passes FallbackAction(0) as
            // the alternative to executeSafely, and returns a fixed label.
            0 -> {
                val glSurface = first as GlProcessor
                val glRenderer = second as FilterKey
                val handler = third as RenderParams
                glSurface.executeSafely(
                    GlInitTask(
                        glSurface,
                        glRenderer,
                        handler,
                        onCompleted,
                        1
                    ),
                    FallbackAction(0)
                )
                "Init GlRenderer"
            }
            else -> {
                first as androidx.camera.view.a
                val captureControl = second as CaptureControl
                @Suppress("UNCHECKED_CAST")
                val requestInfoList = third as MutableList<Any?>
                // Any other kind records the waiter, which holds the completer, in the shared list
                // and then registers it as a capture callback on the callback executor.
                val captureRequest = CaptureResultWaiter(onCompleted, captureControl)
                requestInfoList.add(captureRequest)
                (captureControl as CaptureControlImpl).addCaptureCallback(LifecycleScopeKt.callbackExecutor(), captureRequest)
                "waitForCaptureResult"
            }
        }
    }
}
