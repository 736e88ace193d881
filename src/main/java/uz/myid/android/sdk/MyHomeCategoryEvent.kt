/*
 * Analytics events for the home categories screen; value is each event's string name.
 */
package uz.myid.android.sdk

enum class MyHomeCategoryEvent(val value: String) {
    VIEW("myhome_categories_view"),
    BACK_CLICK("myhome_categories_back_click"),
    CATEGORY_CLICK("myhome_categories_click"),
    SEARCH_CLICK("myhome_categories_search_click"),
    HOMECAT_VIEW("homecat_view"),
    HOMECAT_NEXT_MERCHANTS("homecat_next_merchants")
}
