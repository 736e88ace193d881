/*
 * Passes each received eY1 to eY1.a with the fixed arguments false, true, InsetterTypeBlock and
 * 251.
 */
package uz.myid.android.sdk

object ApplyInsetsAction2 : (eY1) -> Unit {
    override fun invoke(current: eY1) {
        eY1.a(current, false, true, InsetterTypeBlock, 251)
    }
}
