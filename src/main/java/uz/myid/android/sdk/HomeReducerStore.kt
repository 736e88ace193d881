package uz.myid.android.sdk

/**
 * The code word screen's store: it takes the screen's intents, holds its state and publishes its
 * navigation events.
 */
interface HomeReducerStore :
    Store3<AuthSecretCodeIntent, AuthSecretCodeState, NavigationEvent6> {
    override infix fun accept(intent: AuthSecretCodeIntent)
}
