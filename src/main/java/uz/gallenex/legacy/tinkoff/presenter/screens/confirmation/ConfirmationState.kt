package uz.gallenex.legacy.tinkoff.presenter.screens.confirmation

import gallenex.legacy.feature.tinkoff.api.models.ConfirmationArg

/**
 * The legacy T-Bank confirmation screen's state (written from ConfirmationViewModel, its one caller:
 * no file holds it; `uz.myid.android.sdk.ConfirmationState` is AstraSend receiving's): the transfer
 * the screen confirms.
 */
internal data class ConfirmationState(val arg: ConfirmationArg)
