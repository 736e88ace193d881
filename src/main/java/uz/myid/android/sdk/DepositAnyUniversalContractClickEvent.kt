package uz.myid.android.sdk

public class DepositAnyUniversalContractClickEvent(
  depositName: String,
) : AnalyticsEvent2(
  4,
  "deposit_any_universal_contract_click",
  "Deposit",
) {
  override val paramsBuilder: PeglAlg.() -> Unit =
    {
      namedValue(depositName, "deposit_name")
    }

  /**
   * Tags the event with the "deposit_any" store.
   */
  override fun applyStore(store: AnalyticsStore) {
    CommonCalls.putValue(store, "store", "deposit_any")
  }
}
