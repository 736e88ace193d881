package uz.myid.android.sdk

/**
 * Maps a list index to the mapped item at that index.
 */
class ItemAtIndexMapper(
    private val items: List<MicroloanPayment>,
    private val mapper: (MicroloanPayment) -> ListUiModel.Item
) : (Int) -> ListUiModel {
    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(index: Int): ListUiModel = mapper(items[index])
}
