/*
 * Empty implementation of Marker31 with no members of its own.
 */
package uz.myid.android.sdk

internal class NoOpSink : Marker31
