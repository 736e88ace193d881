/*
 * A microloan analytics event whose action is a SecondRelSelectorFunction built from both strings
 * and a null third argument.
 */
package uz.myid.android.sdk

class MicroloanCdSecondRelSelectorAction(s: String, s1: String) : AnalyticsEvent2(4, "microloan_cd_second_rel_selector_show", "Microloan") {
  override val action: (MessageSink) -> Unit = SecondRelSelectorFunction(s, s1, null)
}
