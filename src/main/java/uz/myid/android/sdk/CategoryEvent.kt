/*
 * Screen event for the "Categories" screen, named by the given event's value.
 */
package uz.myid.android.sdk

class CategoryEvent(
    event: MyHomeCategoryEvent,
    bundle: Map<String, Any>?
) : ScreenEvent18(
    event.value,
    "Categories",
    bundle
)
