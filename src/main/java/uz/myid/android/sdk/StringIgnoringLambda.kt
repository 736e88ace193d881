/*
 * Discards every string passed to it; paymentGroupItem uses it so typed text never changes the
 * field.
 */
package uz.myid.android.sdk

object StringIgnoringLambda : (String) -> Unit {
    override fun invoke(s: String) {}
}
