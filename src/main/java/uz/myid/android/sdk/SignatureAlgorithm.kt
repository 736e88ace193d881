package uz.myid.android.sdk

/**
 * The algorithm a certificate or key names: its object identifier and its parameters, if any.
 * Compared by value, like the certificate parts that hold it.
 */
data class SignatureAlgorithm(
    val algorithm: String,
    val parameters: Any?
)
