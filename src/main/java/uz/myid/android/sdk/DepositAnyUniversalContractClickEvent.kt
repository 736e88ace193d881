/*
 * An analytics event for a universal deposit contract click. It records the deposit name and sends
 * its message when tracked.
 */
package uz.myid.android.sdk

public class DepositAnyUniversalContractClickEvent(
  depositName: String,
) : AnalyticsEvent2(
  4,
  "deposit_any_universal_contract_click",
  "Deposit",
) {
  override val params: MessageSink.() -> Unit =
    {
      setNamedValue(depositName, "deposit_name")
    }

  override fun track(store: AnalyticsStore) {
    dispatchMessage(store, "store", "deposit_any")
  }
}
