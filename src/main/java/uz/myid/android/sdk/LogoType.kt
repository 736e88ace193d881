package uz.myid.android.sdk

/**
 * How a transaction item's logo is drawn; Default is the plain logo.
 */
enum class LogoType {
    Default,
}
