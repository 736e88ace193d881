package uz.myid.android.sdk

/**
 * Which way the caret of a masked text moves.
 */
interface CaretGravity
