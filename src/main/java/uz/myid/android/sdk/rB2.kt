package uz.myid.android.sdk

/** The shrunk build's name for the standard library's LongIterator (LongStepIterator). */
typealias rB2 = kotlin.collections.LongIterator
