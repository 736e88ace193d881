/*
 * Declares a generic interface with no members for typed result callbacks.
 */
package uz.myid.android.sdk

interface ResultCallback11<R>
