package uz.myid.android.sdk

/** The shrunk name of a common card manager's card, as the cards' copy constructors take it. */
typealias GT = CardDetails
