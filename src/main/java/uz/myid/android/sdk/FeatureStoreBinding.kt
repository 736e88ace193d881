package uz.myid.android.sdk

/** Store type with fixed intent, state and effect types. */
internal interface FeatureStoreBinding : Store3<SealedMarker2, StoreState, StoryAction>
