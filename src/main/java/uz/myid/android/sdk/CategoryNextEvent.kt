package uz.myid.android.sdk

class CategoryNextEvent(
   categoryId: Long,
   field: Long?
) : AnalyticsEvent2(
   value = "category_next_localmerch",
   name = "Category",
   category = AnalyticsCategory.PAYMENTS_FLOW_EVENT
) {
   /**
    * Params are built once in the constructor, so every getAction call returns the same instance.
    */
   private val params = PutRecipientParams(categoryId, field)

   override fun getAction(): (EventParams) -> Unit {
      return params
   }
}
