package uz.myid.android.sdk

/** The card kinds, under the shrunk name that the microloan's card check (CheckCardType) imports. */
typealias Nc0 = CardType
