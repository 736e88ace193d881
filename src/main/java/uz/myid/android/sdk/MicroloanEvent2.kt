/*
 * Microloan analytics event names, each tied to the Microloan screen by default.
 */
package uz.myid.android.sdk

enum class MicroloanEvent2(
    val value: String,
    val currentScreen: String = "Microloan"
) {
   MICROLOAN_POPUP_SHOW("microloan_popup_show")
}
