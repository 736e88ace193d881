/*
 * Declares a store typed with UptSendingConfirmIntent, UptSendingConfirmState and
 * NavigationAction.
 */
package uz.myid.android.sdk

interface Feature : Store3<UptSendingConfirmIntent, UptSendingConfirmState, NavigationAction>
