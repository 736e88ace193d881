package uz.myid.android.sdk

typealias ValueRange<T> = kotlin.ranges.ClosedRange<T>
