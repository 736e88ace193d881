/*
 * Sets the selected tab from an IntHolderImpl message and keeps the tab list as it is. Any other
 * message throws SdkRuntimeException.
 */
package uz.myid.android.sdk

object TabSwitchReducer : Reducer<TabSwitchState, IntHolder2> {
    override fun reduce(state: TabSwitchState, msg: IntHolder2): TabSwitchState = with(state) {
        val selectedTab = when (msg) {
            is IntHolder2.IntHolderImpl -> msg.value
            else -> throw SdkRuntimeException()
        }
        copy(
            tabSwitchList = tabSwitchList,
            selectedTab = selectedTab,
        )
    }
}
