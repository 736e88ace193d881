package uz.myid.android.sdk

/** A result that a screen hands back to the screen that opened it. */
interface NavResult
