/*
 * Holds the suspended state of a searchHistory call on a CardToCardRepository. When resumed, it
 * stores the incoming result, marks its label and calls searchHistory again with itself, so that
 * call can continue from the saved label and result.
 */
package uz.myid.android.sdk

class SearchHistoryContinuation(
    @JvmField val repository: CardToCardRepository,
    continuation: CoroutineContinuation<in SearchHistoryContinuation>
) : InterceptedContinuation(continuation) {
    @JvmField
    var savedRepository: CardToCardRepository? = null

    /**
     * Value delivered on resume, kept here for searchHistory to read.
     */
    @JvmField
    var result: Any? = null

    @JvmField
    var labelIndex: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Старший бит метки означает возобновление после приостановки
        this.labelIndex = this.labelIndex or Int.MIN_VALUE
        // Passes this object as the continuation, so the resumed call finds its state here.
        return this.repository.searchHistory(0, 0, null, this)
    }
}
