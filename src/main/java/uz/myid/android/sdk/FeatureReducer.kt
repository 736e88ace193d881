/*
 * Binds Store3 to StoreIntent, MicroloanSmsConfirmationState and MicroloanSmsNavigationEvent as
 * its type arguments.
 */
package uz.myid.android.sdk

interface FeatureReducer : Store3<StoreIntent, MicroloanSmsConfirmationState,
        MicroloanSmsNavigationEvent>
