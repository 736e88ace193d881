package uz.myid.android.sdk

/**
 * The strings a card flow (CardFlowDeps) takes from its host; its users read nothing from it.
 */
interface StringProvider
