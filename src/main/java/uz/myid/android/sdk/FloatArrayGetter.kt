/*
 * Function object that reads a holder's values and discards them, returning Unit.
 */
package uz.myid.android.sdk

object FloatArrayGetter : (FloatArrayHolder) -> Unit {

    override fun invoke(it: FloatArrayHolder) {
        it.values
    }
}
