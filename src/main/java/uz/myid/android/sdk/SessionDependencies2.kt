/*
 * Dependency contract adding repository, legacy session data, navigation and logger members to
 * BaseComponent.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData

interface SessionDependencies2 : BaseComponent {
    val repository: ContentSlot
    val sessionData: LegacySessionData
    val navigation: UptSendingNavigator
    val logger: TransactionApi
}
