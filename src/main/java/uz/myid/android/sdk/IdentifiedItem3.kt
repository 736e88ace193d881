package uz.myid.android.sdk

/** A feature flag: the key it is looked up under and the state it starts from. */
interface IdentifiedItem3<out T : FeatureInitialState> {
    val id: String
    val item: T
}
