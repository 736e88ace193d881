package uz.myid.android.sdk

/**
 * Store contract binding screen actions, the state type and navigation events together.
 */
interface CalculatorFeature :
    Store3<SendingScreenAction, HermesSendingCountryState, TransferNavEvent>
