package uz.myid.android.sdk

/**
 * The arguments that the payment screen's ShowArgsEffect carries.
 */
class ScreenArguments
