/*
 * Wraps one immutable Long so it can be passed as a ValueHolder.
 */
package uz.myid.android.sdk

class LongWrapper(val value: Long) : ValueHolder
