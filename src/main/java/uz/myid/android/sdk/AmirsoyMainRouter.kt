/*
 * Gathers many feature route interfaces into one router contract and adds openAmirsoyMain, so a
 * single implementation has to serve all of them.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.main.args.AmirsoyMainArgs

interface AmirsoyMainRouter : AmirsoyRoute,
    HomeRoute,
    OnboardingRoute,
    BankBranchesRoute,
    LocationRoute,
    IRoute,
    AuthRoute,
    PermissionRoute,
    FaceCaptureRoute,
    AudioRecordRoute,
    HistoryRoute,
    PushRoute,
    PdfRoute,
    AutoResizeRoute,
    XrimRequestRoute,
    XrimResultRoute,
    XrimSigningRoute,
    UnblocksRoute,
    DeclarationRoute {

    fun openAmirsoyMain(args: AmirsoyMainArgs)
}
