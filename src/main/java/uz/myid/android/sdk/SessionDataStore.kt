/*
 * Keeps an installment repository and session data privately; it exposes no members.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData

internal class SessionDataStore(
    repository: InstallmentRepository,
    private val sessionData: LegacySessionData,
) : SessionMarker {
    private val repository: InstallmentRepository = repository
}
