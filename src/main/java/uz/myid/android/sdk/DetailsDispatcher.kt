package uz.myid.android.sdk

/**
 * Dispatches what the details screen asks for.
 */
interface DetailsDispatcher
