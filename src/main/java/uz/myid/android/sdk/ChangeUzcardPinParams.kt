/*
 * Wraps ChangeUzcardPinArgs so it can be passed wherever a ChangeUzcardPinArgsHolder is expected.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.change.uzcard.pin.args.ChangeUzcardPinArgs

class ChangeUzcardPinParams(
    val args: ChangeUzcardPinArgs,
) : ChangeUzcardPinArgsHolder
