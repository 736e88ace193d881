package uz.myid.android.sdk

class AgeSelectorReducer : Reducer<SelectLanguageState, ModalVisibility> {
    /**
     * Each message only toggles isModalShown; all other state is copied unchanged.
     */
    override fun SelectLanguageState.reduce(msg: ModalVisibility): SelectLanguageState = when (msg) {
        ModalVisibility.ShowModal -> copy(isModalShown = true)
        ModalVisibility.HideModal -> copy(isModalShown = false)
    }
}
