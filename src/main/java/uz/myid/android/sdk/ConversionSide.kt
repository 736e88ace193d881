package uz.myid.android.sdk

/** Which side of a currency conversion a card or rate stands on: the one paying or the one receiving. */
enum class ConversionSide {
    SENDER,
    RECEIVER,
}
