package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainViewModel

// The container's services under the names that the cards screens read them by (the container
// keeps its fields private and hands them out through its functions).
@get:JvmName("instanceProperty")
val AppContainer.Companion.instance: AppContainer get() = getContainer()
val AppContainer.analytics: AnalyticsManager get() = analytics()
val AppContainer.featureFlags: FeatureConfig get() = featureFlags()

fun AnalyticsManager.send(event: Any) = track(event)

// The main view model's live data under the names that the cards screens use.
val MainViewModel.cardsData get() = cardsLiveData
val MainViewModel.walletsData get() = walletsLiveData
// A card tapped in the list becomes the selected card, which the cards tab shows
val MainViewModel.cardClickEvent get() = selectedCardLiveData
val MainViewModel.walletClickEvent get() = selectedWalletLiveData
val MainViewModel.fromSelection get() = fromCardLiveData
val MainViewModel.transportSelectEvent get() = selectedTransportLiveData
// A sync ends either with the new cards or with its error message; the list stops its refresh on
// the message
val MainViewModel.refreshState get() = errorLiveData
val MainViewModel.refreshStatus get() = refreshLiveData
val MainViewModel.bannerState get() = attoBannerVisibleLiveData
// The list's footer follows the client's role (the not-a-client notice)
val MainViewModel.footerState get() = userRoleLiveData
// The cards' overdraft and interest switches come with the card settings
val MainViewModel.overdraftLiveData get() = cardSettings
val MainViewModel.masterCardPercentLiveData get() = cardSettings
// The cards list's handler maps the cards by their aliases and hides the not-client notice by role
fun MainViewModel.mapCards(cards: List<uz.gallenex.retail.ui.main.fragments.cards.model.Card>) = applyCardAliases(cards)
val MainViewModel.roleFlag get() = userRoleLiveData

// The container as the wallet options sheet reaches it: through its holder's instance
val AppContainer.Companion.holder: AppContainer.Companion get() = this
fun AppContainer.Companion.getInstance(): AppContainer = getContainer()

/** The state of [flag], under the wallet options sheet's name for the read. */
fun FeatureConfig.flag(flag: IdentifiedItem3<BooleanFlag>): BooleanFlag = getItem(flag)
