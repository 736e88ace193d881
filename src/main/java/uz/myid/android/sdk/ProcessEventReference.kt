/*
 * Forwards each NavResult unchanged to the fragment's dispatchEffect.
 */
package uz.myid.android.sdk

internal class ProcessEventReference(private val receiver: MicroloanAddCardFragment) :
    (NavResult) -> Unit {
    override fun invoke(p1: NavResult) {
        receiver.dispatchEffect(p1)
    }
}
