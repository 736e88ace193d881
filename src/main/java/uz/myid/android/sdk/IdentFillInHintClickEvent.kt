/*
 * Analytics click event whose params come from IdentHintParams with a true flag.
 */
package uz.myid.android.sdk

import kotlin.Unit

class IdentFillInHintClickEvent : AnalyticsEvent2(
    "ident_fill_in_hint_click"
){
    override val params: ((EventParams) -> Unit) = IdentHintParams(true)
}
