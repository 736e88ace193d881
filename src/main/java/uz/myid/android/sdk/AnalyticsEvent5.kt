/*
 * Lists the analytics events for the history screens and for the sent and received check info
 * screens. Each entry pairs an event name (value) with the screen it is reported from
 * (currentScreen), and the enum holds no logic of its own.
 */
package uz.myid.android.sdk

enum class AnalyticsEvent5(
   val value: String,
   val currentScreen: String,
) {
   HISTORY_VIEW(
      value = "history_view",
      currentScreen = "History"
   ),

   HISTORY_SWITCH_SEND(
      value = "history_switch_send",
      currentScreen = "History"
   ),

   HISTORY_SWITCH_GET(
      value = "history_switch_get",
      currentScreen = "History"
   ),

   /**
    * Its value starts with history_ even though the entry name does not, so callers must use
    * value, not the name, as the key.
    */
   BACK_TO_TRANSFER(
      value = "history_back_transfer",
      currentScreen = "History"
   ),

   HISTORY_NEXT_SEND_CHECK_INFO(
      value = "history_next_sendcheckinfo",
      currentScreen = "SendHistory"
   ),

   /**
    * Reported from GetHistory, and its value names getcheckinfo.
    */
   HISTORY_NEXT_SEND_GET_INFO(
      value = "history_next_getcheckinfo",
      currentScreen = "GetHistory"
   ),

   SEND_CHECK_INFO_VIEW(
      value = "sendcheckinfo_view",
      currentScreen = "SendCheckInfo"
   ),

   GET_CHECK_INFO_VIEW(
      value = "getcheckinfo_view",
      currentScreen = "GetCheckInfo"
   ),

   SEND_CHECK_INFO_ACCORDION_INFO(
      value = "sendcheckinfo_accordion_info",
      currentScreen = "SendCheckInfo"
   ),

   GET_CHECK_INFO_ACCORDION_INFO(
      value = "getcheckinfo_accordion_info",
      currentScreen = "GetCheckInfo"
   ),

   SEND_CHECK_INFO_NEXT_SHARE(
      value = "sendcheckinfo_next_share",
      currentScreen = "SendCheckInfo"
   ),

   GET_CHECK_INFO_NEXT_SHARE(
      value = "getcheckinfo_next_share",
      currentScreen = "GetCheckInfo"
   ),
}
