/*
 * Component exposing a StoreFactory, a LanguageManager, LegacySessionData and a
 * LanguageResultNavigator, under the property names declared below.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData as SessionData
import uz.myid.android.sdk.StoreFactory as WalletContent

interface SecurityStateProvider : BaseComponent {
    val walletIncluded: WalletContent
    val translations: LanguageManager
    val styles: SessionData
    val session: LanguageResultNavigator
}
