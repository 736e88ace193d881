/*
 * Screen states: a singleton Loading plus three states that each carry the model for list, data or
 * detail content.
 */
package uz.myid.android.sdk

sealed interface ScreenState5 {
    data object Loading : ScreenState5
    class ListState(val model: InputFieldModel.Factory.DefaultImpl) : ScreenState5
    class DataState(val model: AvatarListItem.Factory.DefaultImpl) : ScreenState5
    class DetailState(val model: DetailModel.Factory.Default) : ScreenState5
}
