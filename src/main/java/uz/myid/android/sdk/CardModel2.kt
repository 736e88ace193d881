package uz.myid.android.sdk

/** A result that one screen hands back to another through NavResultWire and ResultLoader. */
typealias CardModel2 = NavResult
