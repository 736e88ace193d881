/*
 * Function returning a BaseChip's id, with a static shared instance for Java callers.
 */
package uz.myid.android.sdk

class IdSelector : Function1<BaseChip, Any?> {

    override fun invoke(cn: BaseChip) = cn.id

    companion object {
        @JvmField
        val instance = IdSelector()
    }
}
