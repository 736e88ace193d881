/*
 * Submits the given string to the fragment with two null extras; a null string throws.
 */
package uz.myid.android.sdk

class SubmitLambda(private val owner: ChequeFragment2)
    : Lambda(1), Function1<String?, Unit> {
    override fun invoke(s: String?) {
        owner.submit(s!!, null, null)
    }
}
