/*
 * Closed set of three singleton choices: Decline, Defer and Accept.
 */
package uz.myid.android.sdk

sealed interface Choice {

    object Decline : Choice

    object Defer : Choice

    object Accept : Choice
}
