package uz.myid.android.sdk

/**
 * The legacy check answer of a home payment (CheckDetailsLegacy.checkResponse).
 */
class LegacyCheckResponse
