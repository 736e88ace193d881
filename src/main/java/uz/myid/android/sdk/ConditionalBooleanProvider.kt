/*
 * Returns false for a null source, otherwise a CardSelectionMatcher's result on it.
 */
package uz.myid.android.sdk

class ConditionalBooleanProvider(private val source: CardSelectionState?) : () -> Boolean {
    override fun invoke(): Boolean {
        val a = source
        return if (a != null) CardSelectionMatcher(a).invoke() else false
    }
}
