package uz.myid.android.sdk

/** A text that a header shows: the kit's text value, under the name the headers use. */
typealias TextSource = TextValue
