package uz.gallenex.retail.ui.identification

/**
 * Where the remote identification was started from; the identification screen decides from it
 * whether to hand the result back or to go on to its own screens.
 */
enum class RemoteIdentificationEntryFlow {
    Auth,
    FullMyId,
    InstallmentP2P,
    WithOutCongratulation,
    MainBanner,
    AllServices,
    Undefined,
}
