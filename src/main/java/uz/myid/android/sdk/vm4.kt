package uz.myid.android.sdk

/** The shrunk name of kotlinx.serialization's `@Serializable`, as the app's models import it. */
typealias vm4 = kotlinx.serialization.Serializable
