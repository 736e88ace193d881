package uz.myid.android.sdk

typealias AuthSessionController = Callback2

/** Told when the server answers 401: the session is over. */
fun AuthSessionController.onSessionExpired() = onComplete()
