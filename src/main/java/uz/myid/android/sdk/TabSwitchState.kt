package uz.myid.android.sdk

import uz.gallenex.feature.transactions.main.flow.data.model.buildTabSwitchList

/** The tabs of the transfers flow and the index of the one selected. */
data class TabSwitchState(
    val tabSwitchList: TabSwitchList<ListItem3> = buildTabSwitchList(),
    val selectedTab: Int = 0,
)

typealias ExecutorState = TabSwitchState
