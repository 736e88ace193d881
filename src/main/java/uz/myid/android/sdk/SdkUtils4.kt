/*
 * Combines fixed answers for several small interfaces with a text-packing encoder step and shared
 * static helpers. decodeChunk reads characters from a DecodeState and turns each into a six-bit
 * value. It packs every four values into three characters with decodeQuad. At the end it checks
 * the symbol's data capacity to decide whether to write, skip or hand back the leftovers, and the
 * closing step resets newEncoding however it ends. The companion holds shared instances and
 * helpers for amount text with smaller decimals, clipping modifiers, CheckDTO mapping, channel
 * flushing and serializer lookup.
 */
package uz.myid.android.sdk

import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import java.io.IOException
import java.lang.reflect.Type
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import uz.gallenex.feature.amirsoy.age.selector.data.item.AmirsoyAgeSelectorListItem
import uz.gallenex.legacy.core.Currency
import uz.gallenex.legacy.payment.CheckDTO

open class SdkUtils4 : Marker, FeatureFlag, Sink, Reducer, Decoder, ChunkDecoder, AnimationCallback {
    /**
     * Reports a false boolean flag on every call.
     */
    override fun getItem(): FeatureFlagValue = BooleanFlagValue(false)

    /**
     * Casts the input to LongValueSource, so any other type fails with ClassCastException.
     */
    @Throws(IOException::class)
    override fun readLong(o: Any?): Long = (o as LongValueSource).longValue()
    override fun reset() {}

    /**
     * Builds a new state that carries only the current age list.
     */
    override fun copyWithList(o: Any?, o1: Any?): Any? {
        val state: AgeSelectorState = o as AgeSelectorState
        val msg: AgeSelectorMessage = o1 as AgeSelectorMessage
        val ageList: List<AmirsoyAgeSelectorListItem> = state.ageList
        return AgeSelectorState(ageList)
    }

    override fun getId(): String = "enable_onboarding"
    /**
     * Each call returns a new empty list, so callers never share one.
     */
    override fun createInitialValue(): Any = ArrayList<Any?>()
    override fun onAnimationCancel() {}

    override fun decodeChunk(state: DecodeState) {
        val chunk_buffer = StringBuilder()
        val chunk_original_string: String = state.message
        val chunk_out_buffer: StringBuilder = state.codewords

        while (state.hasMoreCharacters()) {
            var current_char = state.currentChar().code

            // Values 32..63 are kept and 64..94 drop by 64, for example 'A' (65) becomes 1, so
            // every kept value fits in six bits.
            if (current_char in 32..63) {
                chunk_buffer.append(current_char.toChar())
            } else {
                if (current_char < 64 || current_char > 94) {
                    EncoderSupport.illegalCharacter(current_char.toChar())
                    throw NullPointerException()
                }
                current_char -= 64
                chunk_buffer.append(current_char.toChar())
            }

            // The position advances before the group check, so a break leaves pos past every
            // consumed character.
            state.pos++

            if (chunk_buffer.length < 4) {
                continue
            }
            // Each full group of four values becomes three output characters, and the group is
            // then removed from the buffer.
            chunk_out_buffer.append(decodeQuad(chunk_buffer))
            chunk_buffer.delete(0, 4)

            // The loop ends after a completed group unless lookAheadTest still reports 4 for the
            // text ahead.
            if (EncoderSupport.lookAheadTest(state.pos, 4, chunk_original_string) != 4) {
                state.newEncoding = 0
                break
            }
        }

        // Terminates the collected values before the remainder is written out
        chunk_buffer.append('\u001f')

        try {
            // After the terminator the buffer holds 1 to 4 values: the terminator plus 0 to 3
            // leftovers.
            val pad_chars = chunk_buffer.length
            if (pad_chars == 0) {
                return
            }
            // Only the terminator remains. The symbol grows by one when the unread input exceeds
            // the free space. If the rest then fits within at most two free slots, nothing is
            // written: with capacity 10, 8 written and 1 unread, available is 2 and the method
            // returns.
            if (pad_chars == 1) {
                state.updateSymbolInfo(chunk_out_buffer.length)
                var available = state.symbolInfo.dataCapacity - chunk_out_buffer.length
                val remaining = chunk_original_string.length - state.skipAtEnd - state.pos
                if (remaining > available) {
                    state.updateSymbolInfo(chunk_out_buffer.length + 1)
                    available = state.symbolInfo.dataCapacity - chunk_out_buffer.length
                }
                if (remaining <= available && available <= 2) {
                    return
                }
            }
            if (pad_chars > 4) {
                throw IllegalStateException("Count must not exceed 4")
            }
            // Counts the leftover data values, excluding the terminator.
            val rest_chars = pad_chars - 1
            val decoded_quad_string: String = decodeQuad(chunk_buffer)
            // Spilling applies only when the input is used up and one or two leftovers remain.
            val spill_character: Boolean = !state.hasMoreCharacters() && rest_chars <= 2

            // With at most two leftovers the symbol is first sized for them. If three slots are
            // still free, the packed leftovers and terminator are written and the method returns.
            if (rest_chars <= 2) {
                state.updateSymbolInfo(chunk_out_buffer.length + rest_chars)
                if (state.symbolInfo.dataCapacity - chunk_out_buffer.length >= 3) {
                    state.updateSymbolInfo(chunk_out_buffer.length + decoded_quad_string.length)
                    chunk_out_buffer.append(decoded_quad_string)
                    return
                }
            }

            if (spill_character) {
                // The remaining characters are written again by the next encoder
                state.symbolInfo = null
                state.pos -= rest_chars
            } else {
                // Otherwise the leftovers and terminator are written packed.
                chunk_out_buffer.append(decoded_quad_string)
            }
        } finally {
            // Runs on every exit of the closing step, including early returns and the thrown
            // exception.
            state.newEncoding = 0
        }
    }

    /**
     * Holds three separate shared instances, a nullable instance slot that starts as null, and one
     * empty serializer array.
     */
    companion object {
        @JvmField
        val primary: SdkUtils4 = SdkUtils4()

        @JvmField
        val secondary: SdkUtils4 = SdkUtils4()

        @JvmField
        val emptyArray: Array<Serializer<*>> = arrayOf()

        @JvmField
        val tertiary: SdkUtils4 = SdkUtils4()

        @JvmField
        var instance: SdkUtils4? = null

        @JvmStatic
        fun logger(name: String): LoggerDelegate = LoggerFactory.getLogger(name)

        /**
         * Formats with US separators and two decimals, replaces commas with spaces and appends the
         * currency. For example, 1234.5 with "USD" gives "1 234.50 USD", with the ".50 USD" tail
         * drawn at 60% size.
         */
        @JvmStatic
        fun formatAmount(amount: Double, currency: String): SpannableString {
            val numberFormat = NumberFormat.getNumberInstance(Locale.US)
            val decimalFormat: DecimalFormat = numberFormat as DecimalFormat
            decimalFormat.applyPattern("#,###.00")
            decimalFormat.maximumFractionDigits = 2
            val formatted = decimalFormat.format(amount)
            val formatString = formatted.replace(",", " ") + " " + currency
            // A value below 1 formats with no leading digit, as ".50", so a zero is added to give
            // "0.50 USD".
            val formattedAmount =
                if (formatString.startsWith(".")) "0$formatString" else formatString

            // Process the string to make the fraction portion smaller
            val dotIndex = formattedAmount.indexOf('.')
            val spannable =
                android.text.SpannableString(formattedAmount)
            // Spans are set only when a dot follows at least one character.
            if (dotIndex > 0) {
                spannable.setSpan(
                    RelativeSizeSpan(1f),
                    0,
                    dotIndex,
                    0
                )
                // This span runs to the end of the text, so the currency label shrinks along with
                // the decimals.
                spannable.setSpan(
                    RelativeSizeSpan(0.6f),
                    dotIndex,
                    formattedAmount.length,
                    0
                )
            }

            return spannable
        }

        @JvmStatic
        fun formatCurrencyAmount(amount: Double, currency: Currency): SpannableString {
            return formatAmount(amount, currency.name)
        }

        @JvmStatic
        fun formatFloatAmount(amount: Float, currency: String): SpannableString {
            val numberFormat = NumberFormat.getNumberInstance(Locale.US)
            val decimalFormat: DecimalFormat = numberFormat as DecimalFormat
            decimalFormat.applyPattern("#,###.00")
            decimalFormat.maximumFractionDigits = 2
            val formatted = decimalFormat.format(amount)
            val formatString = formatted.replace(",", " ") + " " + currency
            val formattedAmount =
                if (formatString.startsWith(".")) "0$formatString" else formatString

            // Process the string to make the fraction portion smaller
            val dotIndex = formattedAmount.indexOf('.')
            val spannable =
                SpannableString(formattedAmount)
            if (dotIndex > 0) {
                spannable.setSpan(
                    RelativeSizeSpan(1f),
                    0,
                    dotIndex,
                    0
                )
                spannable.setSpan(
                    RelativeSizeSpan(0.6f),
                    dotIndex,
                    formattedAmount.length,
                    0
                )
            }

            return spannable
        }

        /**
         * Clips the layer's content to the given shape.
         */
        @JvmStatic
        fun Modifier.withGraphicsLayer(
            shape: Shape
        ): Modifier = graphicsLayer(
            shape = shape,
            clip = true
        )

        /**
         * Clips to graphicsLayer's default rectangle shape.
         */
        @JvmStatic
        fun Modifier.withDefaultGraphicsLayer(): Modifier = graphicsLayer(
            clip = true
        )

        /**
         * Copies twelve values by position, so their order must match CheckDTO's constructor
         * parameters.
         */
        @JvmStatic
        fun toCheckDTO(value: ErrorResponse): CheckDTO = CheckDTO(
            value.checkId(),
            value.sum(),
            value.commissionAmount(),
            value.transferAmount(),
            value.message(),
            value.status(),
            value.phone(),
            value.date(),
            value.refNum(),
            value.fees(),
            value.sender(),
            value.recipient()
        )

        /** Packs up to four 6-bit values into a string of up to three 8-bit characters. */
        @JvmStatic
        fun decodeQuad(buffer: StringBuilder): String {
            // An empty buffer throws IllegalStateException; missing trailing values count as 0.
            if (buffer.isEmpty()) throw IllegalStateException("StringBuilder must not be empty")
            // Values 1, 2, 3, 4 give 270532, which splits into the bytes 4, 32 and 196.
            val triplet = (buffer[0].code shl 18) +
                    (if (buffer.length < 2) 0 else buffer[1].code shl 12) +
                    (if (buffer.length < 3) 0 else buffer[2].code shl 6) +
                    (if (buffer.length < 4) 0 else buffer[3].code)
            val r = ((triplet shr 16) and 0xFF).toChar()
            val g = ((triplet shr 8) and 0xFF).toChar()
            val b = (triplet and 0xFF).toChar()
            // One value yields one character, two yield two, and three or four yield three.
            return StringBuilder(3).apply {
                append(r)
                if (buffer.length >= 2) append(g)
                if (buffer.length >= 3) append(b)
            }.toString()
        }

        @JvmStatic
        fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntryList<E> = EnumEntryList(entries)

        /** Flushes the channel when it flushes automatically or its write buffer has grown large. */
        @JvmStatic
        suspend fun AsyncOperation.awaitReady() {
            // A closed channel rethrows its close cause before any flush.
            val throwable = closedCause()
            if (throwable != null) throw throwable

            // Channels that are not ByteChannelImpl count as not auto-flushing, so they flush only
            // once 1048576 bytes are buffered.
            if ((this as? ByteChannelImpl)?.autoFlush != true) {
                if (writeBuffer().size.toInt() < 1048576) return
            }

            flush()
        }

        @JvmStatic
        fun requireAdapter(module: DrawStyle, type: Type): Serializer<*> {
            // Resolves with true and, when nothing is found, throws a SerializationError naming
            // the Kotlin class of the raw type. getAdapterOrNull resolves with false and returns
            // null instead.
            return SerializerLookup.resolve(module, type, true) ?: run {
                val typeName = ClassMapping.kotlinClass(SerializerLookup.rawClass(type))
                throw SerializationError(SerializerMessages.notRegisteredMessage(typeName))
            }
        }

        @JvmStatic
        fun getAdapterOrNull(module: DrawStyle, type: Type): Serializer<*>? {
            return SerializerLookup.resolve(module, type, false)
        }
    }
}
