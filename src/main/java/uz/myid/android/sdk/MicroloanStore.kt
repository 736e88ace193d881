package uz.myid.android.sdk

/**
 * Fixes the intent, state and navigation event types for the microloan screen.
 */
interface MicroloanStore : Store<MicroloanIntent, MicroloanState, MicroloanNavEvent>
