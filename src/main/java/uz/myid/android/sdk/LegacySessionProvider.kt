/*
 * Extends BaseComponent with four read-only properties, including legacy session data, that
 * implementers must supply.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData

interface LegacySessionProvider : BaseComponent{
    val dispatcher: ContentSlot
    val stateStore: HermesRepository
    val authState: HermesSendingNavigator
    val legacySession: LegacySessionData
}
