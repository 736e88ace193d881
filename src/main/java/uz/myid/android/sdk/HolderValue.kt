package uz.myid.android.sdk

/** A value that a [ValueHolder] may hold, such as a [RouterQualifier]. */
interface HolderValue
