/*
 * A Throwable that carries only a message and no cause, for use inside this module.
 */
package uz.myid.android.sdk

internal class MessageException3(
  message: String
) : Throwable(message)
