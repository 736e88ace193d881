/*
 * Language-selection reducer. ShowModal and HideModal set isModalShown, and any other message
 * returns the state unchanged.
 */
package uz.myid.android.sdk

typealias SelectLanguageReducer = AgeSelectorReducer

class AgeSelectorReducer : Reducer<SelectLanguageState, Any> {
    override fun reduce(state: SelectLanguageState, message: Any): SelectLanguageState = when (message) {
        ModalVisibility.ShowModal -> state.copy(isModalShown = true)
        ModalVisibility.HideModal -> state.copy(isModalShown = false)
        else -> state
    }
}
