package uz.myid.android.sdk

typealias DataSerializer<T> = kotlinx.serialization.KSerializer<T>
