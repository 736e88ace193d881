/*
 * Exposes the no-op intent handler through a public object.
 */
package uz.myid.android.sdk

object IntentHandlers {
    internal val noOpHandler = NoOpIntentHandler
}
