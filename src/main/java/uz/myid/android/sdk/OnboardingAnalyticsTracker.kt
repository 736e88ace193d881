/*
 * Maps onboarding labels and intents to analytics events and sends each one through
 * AnalyticsManager. Labels cover the three "next" actions, and intents cover the view and
 * close-cross events per image provider. Anything not matched yields null and is dropped without
 * tracking.
 */
package uz.myid.android.sdk

internal class OnboardingAnalyticsTracker(
    private val analyticsManager: AnalyticsManager,
) : AnalyticsHandler<OnboardingAction, OnboardingIntent, OnboardingMessage, OnboardingLabel> {

    override fun onLabel(label: OnboardingLabel) {
        // Only the Home, Promo and Mobile labels produce an event; any other label returns early.
        val event = when (label) {
            is OnboardingLabel.Home -> AnalyticsEvent(type = AnalyticsEventType.ONBOARDINGHOME_NEXT_NEWHOME)
            is OnboardingLabel.Promo -> AnalyticsEvent(type = AnalyticsEventType.ONBOARDINGPROMO_NEXT_ADDNEWCARD)
            is OnboardingLabel.Mobile -> AnalyticsEvent(type = AnalyticsEventType.ONBOARDINGMOBILE_NEXT_ADDNEWCARD)
            else -> null
        } ?: return
        analyticsManager.track(event)
    }

    override fun onIntent(intent: OnboardingIntent) {
        // Provider branches are checked top to bottom, so a provider matching an earlier type
        // never reaches the OnboardingImageProvider branch.
        val event = when (intent) {
            is OnboardingIntent.View -> when (intent.provider) {
                is OnboardingPromoImage -> AnalyticsEvent(type = AnalyticsEventType.ONBOARDINGPROMO_VIEW)
                is MyHomeOnboardingImage -> AnalyticsEvent(type = AnalyticsEventType.ONBOARDINGHOME_VIEW)
                is OnboardingImageProvider -> AnalyticsEvent(type = AnalyticsEventType.ONBOARDINGMOBILE_VIEW)
            }

            is OnboardingIntent.CloseCross -> when (intent.provider) {
                is OnboardingPromoImage -> AnalyticsEvent(type = AnalyticsEventType.ONBOARDINGPROMO_CLOSE_CROSS)
                is MyHomeOnboardingImage -> AnalyticsEvent(type = AnalyticsEventType.ONBOARDINGHOME_CLOSE_CROSS)
                is OnboardingImageProvider -> AnalyticsEvent(type = AnalyticsEventType.ONBOARDINGMOBILE_CLOSE_CROSS)
            }

            else -> null
        } ?: return
        analyticsManager.track(event)
    }

    /**
     * The tracker keeps no state of its own beyond the manager, so there is nothing to release.
     */
    override fun onClear() {
    }

}
