/*
 * Names three card payment schemes as a closed set of constants.
 */
package uz.myid.android.sdk

enum class CardScheme {
    HUMO,

    UZ_CARD,

    MASTER_CARD,

    ;
}
