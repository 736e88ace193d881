package uz.myid.android.sdk

/** Store type with fixed intent, state and effect types. */
interface FeatureStoreBinding : Store3<SdkIntent, SdkState, SdkEffect>
