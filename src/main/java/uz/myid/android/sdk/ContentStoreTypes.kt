package uz.myid.android.sdk

// The three types that ContentStore binds Store3 to. They stand in no file of the first commit and
// nothing but ContentStore names them, so each is only a marker for its role.

/** An intent that a [ContentStore] accepts. */
internal interface Marker14

/** The state that a [ContentStore] holds. */
internal interface ResultKt2

/** A label that a [ContentStore] publishes. */
internal interface ContentLabel
