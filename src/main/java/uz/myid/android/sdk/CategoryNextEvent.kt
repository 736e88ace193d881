/*
 * Reports the Category screen's next step; params and getAction give the same PutRecipientParams
 * built from categoryId and field.
 */
package uz.myid.android.sdk

class CategoryNextEvent(
   categoryId: Long,
   field: Long?
) : AnalyticsEvent2(
   name = "category_next_localmerch",
   screenName = "Category",
) {
   override val params: (EventParams) -> Unit = PutRecipientParams(categoryId, field)

   fun getAction(): (EventParams) -> Unit {
      return params
   }
}
