/*
 * Class that takes only a message string and hands it unchanged to MessageException2.
 */
package uz.myid.android.sdk

class MessageException(
    message: String
) : MessageException2(message)
