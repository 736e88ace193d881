package uz.myid.android.sdk

/**
 * Groups the category-screen callbacks and adds a hook for when the category set changes.
 */
interface PaymentsCategoryListener : ScreenCallbacks4, BottomSheetController,
    CategoryEventSource, ResultHandler4 {
    fun onCategoriesChanged()
}
