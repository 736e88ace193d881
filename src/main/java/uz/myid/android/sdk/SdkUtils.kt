/*
 * Groups shared helpers: it is a feature flag that defaults to off and a reducer that keeps
 * installment limits. It also defines marker sentinels, throwing shortcuts, hex parsing, list
 * position lookup and an active-card filter. Each singleton getter creates its instance once under
 * a class lock and returns the stored one after that, including an executor bound to the main
 * looper.
 */
package uz.myid.android.sdk

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CancellationException
import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.common.card.manager.filter.card.ActiveCardFilter
import uz.gallenex.common.card.manager.filter.card.BrandCardFilter
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.card.CardFilters
import uz.gallenex.common.card.manager.filter.card.CurrencyCardFilter
import uz.gallenex.common.card.manager.filter.card.NotInstallmentCardFilter

object SdkUtils : FeatureFlag, Reducer<InstallmentAvailableLimitState, UiMarker> {

    /**
     * The flag key and its default value of false are fixed here, and callers read them through
     * the FeatureFlag interface.
     */
    override fun getId(): String = "enable_check_new_version"

    override fun getItem(): FeatureFlagValue = BooleanFlagValue(false)

    val HEX_DIGITS =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    /**
     * Each sentinel is a separate object, so a stored value can be compared against markers such
     * as NULL or PENDING.
     */
    public val NULL_SENTINEL: BracketedText = BracketedText("NULL")
    public val UNINITIALIZED_SENTINEL: BracketedText = BracketedText("UNINITIALIZED")
    public val DONE_SENTINEL: BracketedText = BracketedText("DONE")
    public val NONE_SENTINEL: BracketedText = BracketedText("NONE")
    public val PENDING_SENTINEL: BracketedText = BracketedText("PENDING")

    // A null initial value is stored as the NULL sentinel.
    fun wrapNullable(value: Any?): MutableStateFlow<Any?><Any> = MutableStateFlow<Any?>(value ?: NULL_SENTINEL)

    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

    fun throwIllegalStateNotNull(message: String): Nothing = throw IllegalStateException(message)

    // Skips cancellation wrappers and returns the first other cause; a self-referencing cause yields the original error.
    fun unwrapCancellation(error: Throwable): Throwable {
        // Trace: a CancellationException whose cause is an IOException returns the IOException. If
        // the chain reaches null while still inside wrappers, the original error comes back.
        var inner: Throwable? = error
        while (inner is CancellationException) {
            if (inner == inner.cause) return error
            inner = inner.cause
        }
        return inner ?: error
    }

    /**
     * Upper and lower case are both accepted, so 'b' and 'B' each give 11; any other character
     * throws.
     */
    fun hexDigitValue(char: Char): Int {
        return when (char) {
            in '0'..'9' -> char.code - '0'.code
            in 'a'..'f' -> char.code - 'a'.code + 10
            in 'A'..'F' -> char.code - 'A'.code + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $char")
        }
    }

    fun isSameIndex(a: Int, b: Int): Boolean {
        return a == b
    }

    // Keeps the current position while the key still matches, otherwise looks the key up again.
    fun findItemPosition(current: Int, view: LazyListScopeProvider, expectedKey: Any?): Int {
        if (expectedKey == null) return current
        if (view.itemCount == 0) return current
        // Trace: with current 3 and the key still at index 3, the result is 3. If the key moved to
        // index 7, the lookup returns 7. If the key is gone, getIndex gives -1 and 3 is kept. A
        // current index that is out of range skips this direct check and goes straight to the
        // lookup.
        if (current < view.itemCount && expectedKey == view.getKey(current)) return current
        val newIndex = view.getIndex(expectedKey)
        return if (newIndex != -1) newIndex else current
    }

    override fun reduce(state: InstallmentAvailableLimitState, msg: UiMarker): InstallmentAvailableLimitState {
        // The message is not inspected; every call returns a new state carrying the same limits.
        return InstallmentAvailableLimitState(state.limits)
    }

    fun activeCardsFilter(): CardFilter {
        // Keeps cards that are active, not installment cards and in UZS, then drops
        // Mastercard-brand cards through the reversed brand filter.
        return CardFilters.and(ActiveCardFilter(), NotInstallmentCardFilter.INSTANCE)
            .and(CurrencyCardFilter(Currency.UZS))
            .and(CardFilters.reverse(BrandCardFilter(CardBrand.MASTER_CARD)))
    }

    fun LifecycleHolder.toLifecycleFlow(): LifecycleScope {
        return LifecycleScopes.scopeOf(lifecycle)
    }

    val globalRegistry: GlobalRegistry
        get() {
            // The unlocked read is the fast path. The second null check inside the lock stops two
            // threads from each creating an instance. The cache, store and main executor getters
            // below repeat this pattern.
            var instance = GlobalRegistry.instance
            if (instance == null) {
                synchronized(GlobalRegistry::class.java) {
                    if (GlobalRegistry.instance == null) {
                        GlobalRegistry.instance = GlobalRegistry()
                    }
                }
                instance = GlobalRegistry.instance
            }
            return instance!!
        }

    val globalCache: GlobalCache
        get() {
            var instance = GlobalCache.instance
            if (instance == null) {
                synchronized(GlobalCache::class.java) {
                    if (GlobalCache.instance == null) {
                        GlobalCache.instance = GlobalCache()
                    }
                }
                instance = GlobalCache.instance
            }
            return instance!!
        }

    val globalStore: GlobalStore
        get() {
            var instance = GlobalStore.instance
            if (instance == null) {
                synchronized(GlobalStore::class.java) {
                    if (GlobalStore.instance == null) {
                        GlobalStore.instance = GlobalStore()
                    }
                }
                instance = GlobalStore.instance
            }
            return instance!!
        }

    val Main: HandlerExecutor
        get() {
            var instance = HandlerExecutorHolder.instance
            if (instance == null) {
                synchronized(HandlerExecutorHolder::class.java) {
                    if (HandlerExecutorHolder.instance == null) {
                        // The executor wraps a Handler created for the main looper and, like the
                        // other getters, is built on first access.
                        HandlerExecutorHolder.instance = HandlerExecutor(Handler(Looper.getMainLooper()))
                    }
                }
                instance = HandlerExecutorHolder.instance
            }
            return instance!!
        }

}
