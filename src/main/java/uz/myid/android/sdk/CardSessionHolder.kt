/*
 * Screen dependencies that also expose the current card session.
 */
package uz.myid.android.sdk

interface CardSessionHolder : ScreenDependencies5 {
    val session: CardSession
}
