package uz.myid.android.sdk

/**
 * The legacy check request of a home payment (CheckDetailsLegacy.checkRequest).
 */
class LegacyCheckRequest
