/*
 * Maps a BaseChip to its id as a plain (BaseChip) -> Any? function.
 */
package uz.myid.android.sdk

object ItemIdSelector : (BaseChip) -> Any? {

    override fun invoke(it: BaseChip): Any? {
        return it.id
    }

}
