package uz.myid.android.sdk

/** The shrunk name of kotlinx.serialization's JSON object (free-form payment params). */
typealias Ik2 = kotlinx.serialization.json.JsonObject
