package uz.myid.android.sdk

/** Compose's State, as the screens' content and the primitive states (CardRank, FloatProvider, IdentifiedItem) name it. */
typealias StateHolder5<T> = androidx.compose.runtime.State<T>
