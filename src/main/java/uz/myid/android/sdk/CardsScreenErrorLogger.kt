/*
 * Tags a record context with Cards and screen_from, and records the throwable as a failure only
 * when it is non-null.
 */
package uz.myid.android.sdk

class CardsScreenErrorLogger(private val throwable: Throwable?) : (RecordContext) -> Unit {
    private val screenName = "Cards"
    override fun invoke(it: RecordContext) {
        it.setNamedValue(screenName, "screen_from")
        throwable?.let { throwable -> it.recordFailure(throwable) }
    }
}
