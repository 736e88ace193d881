package uz.myid.android.sdk

/** The card kinds, under the shrunk name that the microloan's card check (CheckCardType) imports. */
typealias Nc0 = CardType

/** The credit details screen, under the shrunk names that its graph button's binder and click action use. */
typealias GraphFragment = CreditDetailsFragment
typealias GraphHostFragment = CreditDetailsFragment

/** The credit details screen's analytics, as the graph button's click action reads it. */
fun CreditDetailsFragment.Companion.analytics(fragment: CreditDetailsFragment): AnalyticsManager = fragment.tracker
