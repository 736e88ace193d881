package uz.myid.android.sdk

/** The content of an Elma message: its serial name tells the polymorphic decoder which one. */
interface ResponseContent
