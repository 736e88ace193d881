/*
 * A single shared ChangeUzcardPinArgsHolder instance that adds no members of its own.
 */
package uz.myid.android.sdk

object NoOpConfig : ChangeUzcardPinArgsHolder
