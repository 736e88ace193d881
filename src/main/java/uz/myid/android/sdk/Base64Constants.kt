package uz.myid.android.sdk

/**
 * Base64 alphabet constants.
 */
internal object Base64Constants {
    /**
     * A byte array containing the characters used in standard
     * Base64 encoding.
     */
    val standardAlphabet: ByteArray =
        ByteString.d.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "abcdefghijklmnopqrstuvwxyz" + "0123456789" + "+/").bytes

    /**
     * A byte array containing the characters used in URL-safe
     * Base64 encoding.
     */
    val urlSafeAlphabet: ByteArray =
        ByteString.d.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "abcdefghijklmnopqrstuvwxyz" + "0123456789" + "-_").bytes
}
