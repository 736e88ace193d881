/*
 * Exposes fund visibility as a state flow seeded once from the repository at construction.
 * setVisible updates the flow first and then writes the value through the update repository.
 */
package uz.myid.android.sdk

class FundVisibilityViewModel(
    getFundVisibilityUseCase: RepositoryHolder3,
    private val updateFundVisibilityUseCase: RepositoryHolder4
) : ThemeHolder {

    override val visibilityState: MutableStateFlow<Any?> =
        StateFlows.create(getFundVisibilityUseCase.repository.isFundVisible())

    override fun setVisible(visible: Boolean) {
        val state = visibilityState
        var current: Any?
        do {
            current = state.value
        } while (!state.compareAndSet(current, visible))
        updateFundVisibilityUseCase.repository.setFundVisible(visible)
    }
}
