/*
 * Maps a chip to its id, for places that expect a (BaseChip) -> Any key function.
 */
package uz.myid.android.sdk

object IdMapper2 : (BaseChip) -> Any {
    override fun invoke(chip: BaseChip): Any {
        return chip.id
    }
}
