package uz.myid.android.sdk

object TabSwitchReducer : Reducer<TabSwitchState, IntHolder> {
    override fun TabSwitchState.reduce(msg: IntHolder): TabSwitchState {
        // Only IntHolderImpl carries a tab index; any other IntHolder throws SdkRuntimeException
        // instead of picking a tab.
        val selectedTab = when (msg) {
            is IntHolder.IntHolderImpl -> msg.value
            else -> throw SdkRuntimeException()
        }
        // The tab list is kept as is; only the selected index changes.
        return copy(
            tabSwitchList = tabSwitchList,
            selectedTab = selectedTab,
        )
    }
}
