package uz.myid.android.sdk

/**
 * Holds the current token alongside the observable auth session state.
 */
internal interface SessionStore2 {
    var token: String
    val session: AuthStateFlow
}
