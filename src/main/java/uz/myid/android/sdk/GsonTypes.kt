package uz.myid.android.sdk

// The shrunk build's names for Gson's tree and deserializer types, and for the app's response envelope.
typealias mX0<T> = DefaultResponse<T>
