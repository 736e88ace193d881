/*
 * Hands every effect, null included, to PaymentsFragment2.handleEffect along with the held
 * fragment.
 */
package uz.myid.android.sdk

internal class PaymentsFragmentReference(private val fragment: PaymentsFragment2) : suspend (PaymentsActionMarker?) -> Unit {
    override suspend fun invoke(effect: PaymentsActionMarker?) {
        PaymentsFragment2.handleEffect(fragment, effect)
    }
}
