package uz.myid.android.sdk

/**
 * Настройка для showProgress: выставляет выбранный индекс в -1.
 */
internal class ProgressHiddenConfigurer private constructor() : (SelectionState) -> Unit {
    override fun invoke(selectionState: SelectionState) {
        // -1 stands for no selected index.
        selectionState.selectedIndex = -1
    }

    companion object {
        /**
         * Stateless, so one shared instance serves every caller.
         */
        val instance = ProgressHiddenConfigurer()
    }
}
