package uz.myid.android.sdk

/** The shrunk build's name for androidx.collection's MutableScatterMap. */
typealias o63<K, V> = androidx.collection.MutableScatterMap<K, V>
