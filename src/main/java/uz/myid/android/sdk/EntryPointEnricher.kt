/*
 * Adds an entry_point parameter to analytics events whose source has a mapped screen name, with
 * the first character upper-cased under Locale.ROOT. Other events are left unchanged.
 */
package uz.myid.android.sdk

import java.util.Locale

class EntryPointEnricher : ResultListener2 {

  override fun onResult(event: ResultEvent, params: ViewParamsMap) {
    if (event !is AnalyticsEvent2) {
      return
    }

    val screenName = EntryPointNames.map[event.source]
    if (screenName != null) {
      val modifiedScreenName = screenName.replaceFirstChar {
        it.uppercase(Locale.ROOT)
      }

      params.put("entry_point", modifiedScreenName)
    }
  }
}
