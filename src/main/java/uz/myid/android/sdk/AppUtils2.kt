/*
 * Collects unrelated static helpers and a stateless object that implements several single-method
 * interfaces with fixed answers. The helpers cover composition-local lookups, coroutine Job
 * checks, mapping a payment response into a Payment, UTF-8 reads from a segmented buffer,
 * converting a drawable to a bitmap and a bar-pattern scanner over a BitGrid. In the scanner,
 * findFinderPatterns calls findGuardPattern row by row, and findGuardPattern scores each candidate
 * with patternMismatch. One counters array is shared by every call within a single
 * findFinderPatterns run.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.view.View
import android.view.Window
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigDecimal
import java.util.ArrayDeque
import java.util.Arrays
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import okio.BufferedSource
import uz.gallenex.feature.myhome.common.data.model.response.MyHomePaymentResponse
import uz.gallenex.feature.myhome.common.model.Payment
import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.api.models.anor.AnorTriaCard
import uz.gallenex.legacy.card.api.models.anor.AnorUzCard
import uz.gallenex.legacy.card.api.models.card.HumoCard
import uz.gallenex.legacy.card.api.models.card.UzCard
import uz.gallenex.legacy.card.api.models.card.VisaCard
import uz.anormobile.retail.R

/**
 * The instance methods ignore their inputs beyond what each shows and return constants or fresh
 * objects, so any instance gives the same results.
 */
class AppUtils2 :
    HttpClientHook<HookHandler>,
    ComponentFactory,
    ValueConverter<ValueReader, Int>,
    CardVisitor<Unit, CardPaymentSystem>,
    StateReducer<ScreenState, StateMessage>,
    FeatureToggle,
    InstanceFactory<ArrayDeque<Any?>> {

    companion object {
        @JvmField
        val DEFAULT = AppUtils2()

        @JvmField
        val SHARED = AppUtils2()

        @JvmField
        val SCAN_ORDER_A = intArrayOf(0, 4, 1, 5)

        @JvmField
        val SCAN_ORDER_B = intArrayOf(6, 2, 7, 3)

        @JvmField
        val START_PATTERN_RATIO = intArrayOf(8, 1, 1, 1, 1, 1, 1, 3)

        @JvmField
        val END_PATTERN_RATIO = intArrayOf(7, 1, 1, 3, 1, 1, 1, 2, 1)

        @JvmField
        val ROTATION_ANGLES = intArrayOf(0, 180, 270, 90)

        @JvmField
        val FALLBACK = AppUtils2()

        @JvmField
        val LOCAL = AppUtils2()

        @JvmStatic
        fun getSettingsHolder(composer: Composer): AnorTypography {
            return composer.consume(LocalTypography) as AnorTypography
        }

        @JvmStatic
        fun computeTypeHash(descriptor: SerialDescriptor, typeParams: Array<SerialDescriptor>): Int {
            // The class hash mixes the serial name with the content hash of the type parameters;
            // element names and element kinds are then folded in separately, so two descriptors
            // collide only if all three parts match.
            val clsHash = descriptor.serialName.hashCode() * 31 + typeParams.contentHashCode()
            var remaining = descriptor.elementsCount
            var namesHash = 1
            while (remaining > 0) {
                // elementsCount - remaining walks indices 0 up to elementsCount - 1 in order; with
                // no elements both partial hashes stay 1.
                val element = descriptor.getElementDescriptor(descriptor.elementsCount - remaining)
                remaining--
                namesHash = namesHash * 31 + (element.serialName?.hashCode() ?: 0)
            }
            remaining = descriptor.elementsCount
            var kindsHash = 1
            while (remaining > 0) {
                val kind = descriptor.getElementDescriptor(descriptor.elementsCount - remaining).kind
                remaining--
                kindsHash = kindsHash * 31 + (kind?.hashCode() ?: 0)
            }
            return (clsHash * 31 + namesHash) * 31 + kindsHash
        }

        @JvmStatic
        fun awaitWithCancel(job: Job, invokeImmediately: Boolean, node: JobNode): DisposableHandle {
            // A JobSupport gets the node directly; any other Job is adapted through the public
            // API, passing the node's onCancelling flag and its invoke function.
            return if (job is JobSupport) {
                job.invokeOnCompletionInternal(invokeImmediately, node)
            } else {
                job.invokeOnCompletion(node.onCancelling, invokeImmediately, node::invoke)
            }
        }

        @JvmStatic
        fun isJobActive(context: CoroutineContext): Boolean {
            val job = context[Job]
            // A context with no Job counts as active, so code outside a job never stops on this
            // check.
            return job?.isActive ?: true
        }

        @JvmStatic
        fun toPayment(paymentResponse: MyHomePaymentResponse): Payment {
            val logo = paymentResponse.logo
            val params = paymentResponse.params
            val logoFromParams = params?.get("logo")
            var fullLogoUrl: String? = null
            if (logoFromParams != null) {
                fullLogoUrl = "https://cdn.bank.example/images/logo/" + logoFromParams
            }

            val isP2P = paymentResponse.params?.get("recipientType") == "P2P"

            val balance = paymentResponse.balance
            val balanceDouble = if (balance != null) balance.toDoubleOrNull() else null
            // The balance string is scaled to hundredths and truncated, e.g. "12.34" gives 1234
            // and "1.239" gives 123; an unparsable or missing balance gives null.
            val balanceInTinyun = if (balanceDouble != null) BigDecimal.valueOf(balanceDouble).movePointRight(2).toLong() else null

            // Keeps the last four characters of the masked PAN only when they are all digits
            val params2 = paymentResponse.params
            var maskedPan: String? = null
            if (params2 != null) {
                val masked = params2.get("maskedPan")
                if (masked != null) {
                    val tail = TextTails.lastChars(4, masked)
                    if (tail != null && tail.length == 4 && tail.all { Character.isDigit(it) }) {
                        maskedPan = tail
                    }
                }
            }
            // The card tail is exposed only for P2P payments; for others it is dropped even when
            // valid.
            val lastDigits = if (maskedPan != null && isP2P) maskedPan else null

            // Icon precedence is P2P transfer icon, then the response logo, then the logo URL
            // built from params, then the merchant placeholder.
            val icon = if (isP2P) {
                IconValue(R.drawable.transfer)
            } else if (logo != null) {
                IconValue(null, logo, 6)
            } else if (fullLogoUrl != null) {
                IconValue(null, fullLogoUrl, 6)
            } else {
                IconValue(R.drawable.merchant)
            }

            return Payment(
                paymentResponse.id,
                paymentResponse.homeId,
                paymentResponse.name,
                icon,
                isP2P,
                paymentResponse.recipientId,
                paymentResponse.amount,
                paymentResponse.account,
                balanceInTinyun,
                lastDigits
            )
        }

        @JvmStatic
        fun createSnapshotIntState(value: Int): ParcelableSnapshotMutableIntState {
            val runtimeMarker = SnapshotConfig.marker
            return ParcelableSnapshotMutableIntState(value)
        }

        @JvmStatic
        fun patternMismatch(counters: IntArray, pattern: IntArray): Float {
            val length = counters.size
            var total = 0
            var patternLength = 0
            for (i in 0 until length) {
                total += counters[i]
                patternLength += pattern[i]
            }
            if (total < patternLength) {
                return Float.POSITIVE_INFINITY
            }
            val unitBarWidth = total.toFloat() / patternLength
            val maxIndividualVariance = 0.8f * unitBarWidth
            var totalVariance = 0f
            for (i in 0 until length) {
                val counter = counters[i].toFloat()
                val pixelCount = pattern[i] * unitBarWidth
                val variance = if (counter > pixelCount) counter - pixelCount else pixelCount - counter
                if (variance > maxIndividualVariance) {
                    return Float.POSITIVE_INFINITY
                }
                totalVariance += variance
            }
            return totalVariance / total
        }

        @JvmStatic
        fun readStringFully(resource: BufferedSource): String {
            resource.request(Long.MAX_VALUE)
            return readString(resource.buffer, resource.buffer.size)
        }

        /**
         * Converts a drawable to a bitmap.
         * @param drawable the bitmap or vector drawable to convert
         * */
        @SuppressLint("NewApi")
        @JvmStatic
        fun toBitmap(drawable: Drawable): Bitmap {
            val bitmap: Bitmap
            // A BitmapDrawable hands back its own bitmap object rather than drawing a new one.
            if (drawable is BitmapDrawable) {
                bitmap = drawable.bitmap
            } else if (drawable is VectorDrawable) {
                // A vector is rendered at its intrinsic size into a new ARGB_8888 bitmap; any
                // other drawable type throws.
                bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            } else {
                throw IllegalArgumentException("Unsupported drawable type")
            }
            return bitmap
        }

        /** Snaps values slightly outside [0, 1] onto the range, stores the result and returns 1 unless it is NaN. */
        @JvmStatic
        fun clampAndStore(value: Float, out: FloatArray, index: Int): Int {
            var clamped = value
            if (clamped < 0f) {
                // With the tolerance, -5e-7 becomes 0 and 1.0000005 becomes 1, while -1e-6 or 1.1
                // become NaN; a NaN input fails both comparisons and is stored unchanged.
                clamped = if (clamped >= -8.34465e-07f) 0.0f else Float.NaN
            } else if (clamped > 1.0f) {
                clamped = if (clamped <= 1.0000008f) 1.0f else Float.NaN
            }
            out[index] = clamped
            // The caller learns from the 0 or 1 result whether the stored value is usable.
            return if (!clamped.isNaN()) 1 else 0
        }

        @JvmStatic
        fun newEmptyHandle(): DefaultJob {
            return DefaultJob(null)
        }

        /**
         * Cancels the job first and then suspends until it has fully completed.
         */
        @JvmStatic
        suspend fun awaitJob(job: Job) {
            job.cancel(null)
            job.join()
        }

        @JvmStatic
        fun readString(buffer: SegmentBuffer, byteCount: Long): String {
            // Zero bytes returns an empty string without touching the head segment, which may be
            // absent.
            if (byteCount == 0L) {
                return ""
            }
            val head = buffer.head ?: throw IllegalStateException("Unreacheable")
            // Fast path: when the head segment alone holds every requested byte, the text is
            // decoded in place and the bytes are then skipped; otherwise they are copied out into
            // an array first.
            if (head.readableSize() >= byteCount) {
                val start = head.pos
                val text = Utf8Decoder.decode(start, Math.min(head.limit, byteCount.toInt() + start), head.data)
                buffer.skip(byteCount)
                return text
            }
            val bytes = BufferReads.readByteArray(buffer, byteCount.toInt())
            return Utf8Decoder.decode(0, bytes.size, bytes)
        }

        @JvmStatic
        fun throwIfCancelled(context: CoroutineContext) {
            val job = context[Job]
            // A context without a Job never throws here.
            if (job != null && !job.isActive) {
                throw job.getCancellationException()
            }
        }

        @JvmStatic
        fun isSameInt(i: Int, i1: Int): Boolean {
            return i == i1
        }

        @JvmStatic
        fun findGuardPattern(
            image: BitGrid, column: Int, row: Int, width: Int, pattern: IntArray,
            counters: IntArray
        ): IntArray? {
            // Counters are reused across calls, so they must be zeroed before each row scan.
            Arrays.fill(counters, 0, counters.size, 0)
            var x = column
            // Moves left past up to three set pixels to find where the pattern starts
            var pixelDrift = 0
            // The post-increment lets at most three leftward steps happen, and it stops at column
            // 0 or at the first unset pixel.
            while (image.get(x, row) && x > 0 && pixelDrift++ < 3) {
                x--
            }
            val patternLength = pattern.size
            var patternStart = x
            var counterPosition = 0
            var isWhite = false
            // Counters hold consecutive run widths, starting with a run of set pixels (isWhite
            // false); each colour change either advances to the next run or, once all runs are
            // filled, tests the window.
            while (x < width) {
                if (image.get(x, row) != isWhite) {
                    counters[counterPosition]++
                } else {
                    if (counterPosition == patternLength - 1) {
                        // The 0.42 cutoff is the largest average per-pixel variance accepted; the
                        // match spans from patternStart to the pixel where the next run begins.
                        if (patternMismatch(counters, pattern) < 0.42f) {
                            return intArrayOf(patternStart, x)
                        }
                        // On a miss the window slides by two runs, keeping colour parity: the
                        // first two widths are added to the start, the rest shift down and the
                        // last two slots restart.
                        patternStart += counters[0] + counters[1]
                        System.arraycopy(counters, 2, counters, 0, counterPosition - 1)
                        counters[counterPosition - 1] = 0
                        counters[counterPosition] = 0
                        counterPosition--
                    } else {
                        counterPosition++
                    }
                    counters[counterPosition] = 1
                    isWhite = !isWhite
                }
                x++
            }
            // A pattern that runs to the right edge is still checked, with its end clamped to the
            // last column.
            if (counterPosition == patternLength - 1 && patternMismatch(counters, pattern) < 0.42f) {
                return intArrayOf(patternStart, x - 1)
            }
            return null
        }

        @JvmStatic
        fun findFinderPatterns(
            image: BitGrid, height: Int, width: Int, startRow: Int, startColumn: Int, pattern: IntArray
        ): Array<ScanPoint?> {
            // The four slots hold the start and end of the pattern on its top row, then the start
            // and end on its bottom row; all stay null when nothing qualifies.
            val patternCounters = arrayOfNulls<ScanPoint>(4)
            val counters = IntArray(pattern.size)
            var row = startRow
            var found = false
            // Scans every fifth row, then walks back up to the first row holding the pattern
            while (row < height) {
                var location = findGuardPattern(image, startColumn, row, width, pattern, counters)
                if (location != null) {
                    while (row > 0) {
                        // Once a hit is found on the coarse grid, rows above are tried one by one
                        // until the pattern disappears, so row ends at the topmost matching row.
                        val previousLocation = findGuardPattern(image, startColumn, row - 1, width, pattern, counters) ?: break
                        location = previousLocation
                        row--
                    }
                    patternCounters[0] = ScanPoint(location[0].toFloat(), row.toFloat())
                    patternCounters[1] = ScanPoint(location[1].toFloat(), row.toFloat())
                    found = true
                    break
                }
                row += 5
            }
            var stopRow = row + 1
            if (found) {
                var skippedRowCount = 0
                var previousRowLocation = intArrayOf(
                    patternCounters[0]!!.x.toInt(),
                    patternCounters[1]!!.x.toInt()
                )
                // Follows the pattern downwards, tolerating up to 25 rows without a match
                while (stopRow < height) {
                    val location = findGuardPattern(image, previousRowLocation[0], stopRow, width, pattern, counters)
                    // A lower row extends the pattern only if both ends moved fewer than 5 pixels;
                    // later searches start from the last accepted start column.
                    if (location != null &&
                        abs(previousRowLocation[0] - location[0]) < 5 &&
                        abs(previousRowLocation[1] - location[1]) < 5
                    ) {
                        previousRowLocation = location
                        skippedRowCount = 0
                    } else {
                        // The scan stops after the 27th consecutive miss; reaching the bottom also
                        // ends it.
                        if (skippedRowCount > 25) break
                        skippedRowCount++
                    }
                    stopRow++
                }
                // Steps back over the trailing misses to the last matched row, e.g. 26 misses then
                // the break leaves stopRow 27 rows above where it stopped.
                stopRow -= skippedRowCount + 1
                patternCounters[2] = ScanPoint(previousRowLocation[0].toFloat(), stopRow.toFloat())
                patternCounters[3] = ScanPoint(previousRowLocation[1].toFloat(), stopRow.toFloat())
            }
            // A pattern spanning fewer than 10 rows is discarded; when nothing was found, stopRow
            // is row + 1, so this also clears the result.
            if (stopRow - row < 10) {
                patternCounters.fill(null)
            }
            return patternCounters
        }

        @JvmStatic
        fun <T> launchEntryPoint(activity: Activity, entryPoint: Class<T>): T {
            return EntryPointLookup.resolve(entryPoint, activity)
        }

        @JvmStatic
        fun getNavigator(composer: Composer): AnorSpacing {
            return composer.consume(LocalSpacing) as AnorSpacing
        }

        @JvmStatic
        fun getRouterState(composer: Composer): RouterState {
            return (composer.consume(CompositionColors.LocalColors) as AnorColors).routerState
        }

        @JvmStatic
        fun requireJob(context: CoroutineContext): Job {
            val job = context[Job]
            if (job != null) {
                return job
            }
            // error() throws IllegalStateException, so callers get a Job or an exception, never
            // null.
            error("Current context doesn't contain Job in it: " + context)
        }

        @JvmStatic
        fun getScreenStack(composer: Composer): ScreenStack {
            return (composer.consume(CompositionColors.LocalColors) as AnorColors).screenStack
        }

        @JvmStatic
        fun getLifecycleOwner(composer: Composer): LifecycleHolder {
            return (composer.consume(CompositionColors.LocalColors) as AnorColors).lifecycleHolder
        }

        @JvmStatic
        fun getStatusBarOffset(window: Window): Int {
            val outRect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(outRect)
            val globalVisibleHeight = outRect.top
            // Subtracts the visible frame's top from the content view's top, e.g. content at 80
            // with a frame top of 0 gives 80.
            return window.findViewById<View>(android.R.id.content).top - globalVisibleHeight
        }
    }

    override fun install(client: NetworkClient, handler: HookHandler) {
        // Every request through the client passes the handler at the hook phase; the interceptor
        // gets null as its second argument.
        client.requestPipeline.intercept(PipelinePhases.HOOK_PHASE, HookInterceptor(handler, null))
    }

    override fun create(): Component {
        return FlagComponent(false)
    }

    @Throws(IOException::class)
    override fun convert(value: ValueReader): Int {
        // Reads exactly one integer; an IOException from the reader propagates to the caller.
        return value.nextInt()
    }

    override fun visitAnorMasterCard(card: AnorMasterCard, input: Unit): CardPaymentSystem {
        return CardPaymentSystem.MASTER_CARD
    }

    override fun ScreenState.reduce(msg: StateMessage): ScreenState {
        // Builds a new state from the current title and payload, ignoring the message.
        return ScreenState(title, payload)
    }

    override fun visitAnorUzCard(card: AnorUzCard, input: Unit): CardPaymentSystem {
        return CardPaymentSystem.UZ_CARD
    }

    override val id: String
        get() = "enable_change_phone_number_screen"

    override fun visitHumoCard(card: HumoCard, input: Unit): CardPaymentSystem {
        return CardPaymentSystem.HUMO
    }

    override fun construct(): ArrayDeque<Any?> {
        // Each call yields a fresh empty deque, so instances are never shared between callers.
        return ArrayDeque()
    }

    override fun visitAnorInstallmentCard(card: AnorInstallmentCard, input: Unit): CardPaymentSystem {
        return CardPaymentSystem.HUMO
    }

    override fun visitUzCard(card: UzCard, input: Unit): CardPaymentSystem {
        return CardPaymentSystem.UZ_CARD
    }

    override fun visitAnorTriaCard(card: AnorTriaCard, input: Unit): CardPaymentSystem {
        return CardPaymentSystem.HUMO
    }

    override fun visitVisaCard(card: VisaCard, input: Unit): CardPaymentSystem {
        return CardPaymentSystem.MASTER_CARD
    }
}
