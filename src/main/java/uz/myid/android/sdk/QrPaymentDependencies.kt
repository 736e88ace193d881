/*
 * Declares the seven values that a QR payment component must supply on top of BaseComponent, each
 * exposed as a read-only property.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData

internal interface QrPaymentDependencies : BaseComponent {

  val networkConfig: CreditRepository

  val sessionData: LegacySessionData

  val resourceManager: ResourceManager

  val featureConfig: FeatureConfig

  val settings: MicroloanFlowNavigator

  val analytics: AnalyticsManager

  val router: ContentSlot

}
