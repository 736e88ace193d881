/*
 * Three ViewState4 variants, each holding one model. The item and group states accept only Default
 * variants but expose the wider model type.
 */
package uz.myid.android.sdk

sealed interface ViewState4 {
    class ItemState(model: ItemModel.Variant.Default) : ViewState4 {
        @JvmField
        val model: ItemModel = model
    }

    class GroupState(model: GroupModel.Variant.Default) : ViewState4 {
        @JvmField
        val model: GroupModel = model
    }

    class ListState(model: ListModel) : ViewState4 {
        @JvmField
        val model: ListModel = model
    }
}
