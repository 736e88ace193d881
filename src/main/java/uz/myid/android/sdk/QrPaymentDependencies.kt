package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData

internal interface QrPaymentDependencies : BaseComponent {

  /**
   * Its return type is CreditRepository, not a config type.
   */
  fun networkConfig(): CreditRepository

  fun sessionData(): LegacySessionData

  fun resourceManager(): ResourceManager

  fun featureConfig(): FeatureConfig

  /**
   * Its return type is MicroloanFlowNavigator.
   */
  fun settings(): MicroloanFlowNavigator

  fun analytics(): AnalyticsManager

  fun router(): ContentSlot

}
