/*
 * Implements NoOpContract with no members of its own.
 */
package uz.myid.android.sdk

class NoOpImpl : NoOpContract
