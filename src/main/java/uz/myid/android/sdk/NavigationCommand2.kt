/*
 * A sealed set of navigation targets: two screens carrying their argument objects and an
 * argument-free exit, so when-branches can be exhaustive.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.voucher.args.AmirsoyReplenishVoucherArgs
import uz.gallenex.feature.picker.date.args.DatePickerArgs

sealed interface NavigationCommand2 {
    class DatePickerScreen(val args: DatePickerArgs) : NavigationCommand2

    class ReplenishVoucherScreen(val args: AmirsoyReplenishVoucherArgs) : NavigationCommand2

    data object ExitScreen : NavigationCommand2
}
