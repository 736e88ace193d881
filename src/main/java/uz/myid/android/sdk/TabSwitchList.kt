package uz.myid.android.sdk

import androidx.compose.runtime.Immutable

/** The items of a tab switch, in the order the tabs show them. */
@Immutable
data class TabSwitchList<T>(val list: List<T>)

typealias TabList<T> = TabSwitchList<T>
