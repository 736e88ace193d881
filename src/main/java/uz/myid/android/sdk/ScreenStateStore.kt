/*
 * Names the store type for the remote identification result screen.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureContract.ResultAction

internal interface ScreenStateStore : Store3<ResultAction, ScreenState, ScreenEffect> {
}
