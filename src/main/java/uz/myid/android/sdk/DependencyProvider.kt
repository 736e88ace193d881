/*
 * Declares three read-only dependencies that implementers supply: session, preferences and network
 * state.
 */
package uz.myid.android.sdk

internal interface DependencyProvider {
    val userSession: UserSession
    val preferences: QuickActionDaoInterface
    val networkState: ScreenCommandHandler
}
