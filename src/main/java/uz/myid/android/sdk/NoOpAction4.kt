/*
 * A function that does nothing; NO_OP is one shared instance to reuse.
 */
package uz.myid.android.sdk

class NoOpAction4 : Function0<Unit> {
    override fun invoke() = Unit

    companion object {
        val NO_OP = NoOpAction4()
    }

}
