package uz.myid.android.sdk

import uz.gallenex.feature.mycards.ui.arg.MyCardsScreenArg

/**
 * The card picker's arguments (title, card and wallet filters, enabled), under the names that the
 * QR payment screen gives them: its view model builds an ArgsModel and its presenter opens the
 * picker with ScreenArgs.
 */
typealias ScreenArgs = MyCardsScreenArg

typealias ArgsModel = MyCardsScreenArg
