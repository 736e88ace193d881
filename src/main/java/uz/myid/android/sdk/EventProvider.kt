/*
 * Combines EventSource and EventReceiver into one type without adding any members.
 */
package uz.myid.android.sdk

interface EventProvider : EventSource, EventReceiver
