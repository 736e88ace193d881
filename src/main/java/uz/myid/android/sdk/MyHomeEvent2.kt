/*
 * Enumerates six events, each paired with a fixed lowercase string identifier held in value.
 */
package uz.myid.android.sdk

enum class MyHomeEvent2(val value: String) {
    VIEW("myhome_view"),
    BACK_CLICK("myhome_back_click"),
    GROUP_ADD_CLICK("myhome_group_add_click"),
    HOME_CLICK("myhome_homes_click"),
    MYHOME_NEXT_NEWHOME("myhome_next_newhome"),
    MYHOME_NEXT_HOME("myhome_next_home")
}
