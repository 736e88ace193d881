/*
 * Gathers unrelated helpers in one class that implements several interfaces: a response-pipeline
 * installer, a fixed feature flag id and value, state creation and merging, a ready callback, and
 * a conversion from a chunk buffer to bytes. The class keeps no fields, so its instances share no
 * state. The companion adds static utilities for running a handler and collecting its failures,
 * encoding chars to bytes, packing a time into DOS form, choosing a line at a text boundary,
 * deciding whether to load, and parsing banner HTML.
 */
package uz.myid.android.sdk

import android.os.Build
import android.text.Html
import android.text.Layout
import android.text.Spanned
import java.nio.Buffer
import java.nio.CharBuffer
import java.util.Calendar
import kotlin.coroutines.CoroutineContext

class SdkHelpers :
    FeatureFlag, IdProvider, ResultCallback, Transformer,
    Reducer, Payload, Defaults {

    /**
     * configure must be a ContentFunction, or the cast throws ClassCastException before anything
     * is registered.
     */
    override fun install(client: NetworkClient, configure: Any?) {
        val handler = configure as ContentFunction

        val phase = Phase("BeforeReceive")
        val pipeline = client.responsePipeline
        val reference = TransferStages.receiveStage

        // Places the new phase right before the receive stage unless it is already registered
        if (!pipeline.hasPhase(phase)) {
            val index = pipeline.indexOfPhase(reference)
            // An index of -1 means the receive stage is not in this pipeline, so there is no slot
            // to insert before.
            if (index == -1) {
                throw PhaseNotFoundException("Phase $reference was not registered for this pipeline")
            }
            // Inserting at the reference's index moves the receive stage one slot later, so the
            // new phase sits directly before it; a repeat install skips this and goes straight to
            // the intercept call.
            pipeline.phases.add(index, PhaseEntry<Any>(phase, PhaseRelation.Before()))
        }

        val receiveHandler = ReceiveHandler(handler, null)
        client.responsePipeline.intercept(phase, receiveHandler)
    }

    /**
     * The flag value is always false, independent of any input.
     */
    override fun getItem(): FeatureFlagValue =
        BooleanFlagValue(false)

    override fun createState(): Any {
        return StateHolder<Any?>()
    }

    /**
     * A null or wrongly typed argument makes either cast throw; otherwise the inputs are ignored
     * and a new Accumulator is returned.
     */
    override fun merge(state: Any?, msg: Any?): Any? {
        state as Accumulator
        msg as StateMessage
        return Accumulator()
    }

    override fun onResult(flag: ReadyListener) {
        flag.onReady()
    }

    override val id: String
        get() = "enable_upt_sending"

    override fun transformBuffer(
        resource: ChunkBuffer,
        options: TransformParams
    ): ChunkBuffer {
        val responseBuffer =
            (resource.get() as ChunkHolder).data.data.payload
                .buffer()
                .asReadOnlyBuffer()

        val slice = if (!responseBuffer.isReadOnly && responseBuffer.hasArray()) {
            ArrayBacking.Slice(
                responseBuffer.array(),
                responseBuffer.arrayOffset(),
                responseBuffer.limit()
            )
        } else {
            null
        }
        return PayloadBytes(
            if (slice != null && slice.offset == 0 && slice.limit == slice.data.size) {
                // The backing array holds exactly the buffer's bytes
                responseBuffer.array()
            } else {
                // Copy the bytes out of the buffer
                val copy = responseBuffer.asReadOnlyBuffer()
                // Sizing by limit and rewinding to position 0 makes the result hold every byte
                // from index 0 up to limit, wherever the position stood.
                val bytes = ByteArray(copy.limit())
                (copy as Buffer).position(0)
                copy.get(bytes)
                bytes
            }
        )
    }

    companion object {

        /**
         * Three distinct instances: because the class holds no fields, they behave alike and
         * differ only in identity.
         */
        @JvmField
        val defaultInstance = SdkHelpers()

        @JvmField
        val secondInstance = SdkHelpers()

        @JvmField
        val thirdInstance = SdkHelpers()

        /**
         * Instead of throwing, a failure from function is wrapped and handed to
         * CoroutineExceptions.handle with the given context.
         */
        @JvmStatic
        fun <T> deliverUndelivered(
            function: (T) -> Unit,
            x: T,
            context: CoroutineContext
        ) {
            callUndeliveredHandler(
                function,
                x,
                null
            )?.let {
                CoroutineExceptions.handle(
                    context,
                    it
                )
            }
        }

        @JvmStatic
        fun <T> callUndeliveredHandler(
            function: (T) -> Unit,
            x: T,
            y: UndeliveredHandlerException?
        ): UndeliveredHandlerException? {
            try {
                function(x)
            } catch (t: Throwable) {
                // With no earlier exception, or when the earlier one already wraps this same
                // throwable, a new wrapper is returned; otherwise the failure is added to y as
                // suppressed, so one exception gathers several failures.
                if (y == null || y.cause === t) {
                    return UndeliveredHandlerException(
                        "Exception in undelivered element handler for $x",
                        t
                    )
                } else {
                    y.addSuppressed(t)
                }
            }
            return y
        }

        @JvmStatic
        fun toBytes(
            cs: CharArray,
            utf8: Boolean
        ): ByteArray {
            // The non-UTF-8 path and the fallback keep only the low 8 bits of each char: 'é'
            // (0xE9) becomes the single byte 0xE9 rather than UTF-8's C3 A9.
            if (utf8) {
                try {
                    val buf =
                        CharsetHolder.UTF_8.encode(CharBuffer.wrap(cs))
                    // Encoding can leave spare capacity in the buffer, so limit gives the exact
                    // number of encoded bytes.
                    val bs = ByteArray(buf.limit())
                    buf.get(bs)
                    return bs
                } catch (e: Exception) {
                    return ByteArray(cs.size) { i ->
                        cs[i].code.toByte()
                    }
                }
            } else {
                return ByteArray(cs.size) { i ->
                    cs[i].code.toByte()
                }
            }
        }

        // 2162688 is the DOS time of 1980-01-01 00:00:00, used for anything earlier
        @JvmStatic
        fun toExtendedDosTime(time: Long): Long {
            if (time < 0L) {
                return 2162688L
            }
            // The calendar fields are read in the default time zone, so the packed value reflects
            // local time.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            val year = calendar.get(Calendar.YEAR)
            val dosTime: Long
            if (year < 1980) {
                dosTime = 2162688L
            } else {
                val packed = ((year - 1980) shl 25) or
                        ((calendar.get(Calendar.MONTH) + 1) shl 21) or
                        (calendar.get(Calendar.DAY_OF_MONTH) shl 16) or
                        (calendar.get(Calendar.HOUR_OF_DAY) shl 11) or
                        (calendar.get(Calendar.MINUTE) shl 5)
                dosTime = ((calendar.get(Calendar.SECOND) shr 1) or packed).toLong()
            }
            // Halving the seconds drops detail, so time % 2000 (the odd second plus milliseconds)
            // is stored above bit 32; the floor value gets no remainder.
            return if (dosTime != 2162688L) dosTime + ((time % 2000L) shl 32) else 2162688L
        }

        @JvmStatic
        fun valuesEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun adjustLineForOffset(
            layout: Layout,
            offset: Int,
            forward: Boolean
        ): Int {
            if (offset <= 0) {
                return 0
            }
            if (offset >= layout.text.length) {
                return layout.lineCount - 1
            }
            val line =
                layout.getLineForOffset(offset)
            val lstart =
                layout.getLineStart(line)
            val lend = layout.getLineEnd(line)
            return if (lstart != offset && lend != offset) {
                line
            } else if (lstart == offset) {
                if (forward) line - 1 else line
            } else {
                if (forward) line else line + 1
            }
        }

        /**
         * Every char with code at most ' ' counts as blank, control characters included, and null
         * returns false.
         */
        @JvmStatic
        fun String?.isNotBlank(): Boolean = this != null && trim { it <= ' ' }.isNotEmpty()

        @JvmStatic
        fun LoadHint.shouldLoad(
            state: LoadHint?,
            loadType: PageLoadType
        ): Boolean {
            // Load if state is null or state is Active while this is Idle; never when this is
            // Active and state is Idle; otherwise only when sourceType or force differ or state
            // ranks higher for loadType.
            return state == null ||
                    (state is LoadHint.Active && this is LoadHint.Idle) ||
                    (!(this is LoadHint.Active && state is LoadHint.Idle) &&
                            (sourceType != state.sourceType || force != state.force ||
                                    state.rank(loadType) > rank(loadType)))
        }

        @JvmStatic
        fun BannerListItemRaw.toHtmlModel(): BannerListItem2? = runCatching {
            val html = content.orEmpty()
            @Suppress("DEPRECATION")
            val spanned: Spanned =
                if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(html, 0) else Html.fromHtml(html)
            BannerListItem2(
                bannerId = bannerId,
                title = title,
                content = spanned,
                file = imageUrl,
                isBanner = isBanner,
                isMainBanner = isMainBanner
            )
        }.getOrNull()

        @JvmStatic
        fun spreadBits(x: Int): Int {
            val lowBits = x and 0x12492492
            val highBits = x and 0x24924924
            return (x and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
        }
    }
}
