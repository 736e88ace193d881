package uz.myid.android.sdk

/**
 * What a text layout is made from.
 */
interface TextLayoutParams
