package uz.gallenex.feature.myhome.common.data.model.response

/**
 * The check answer of a home payment (CheckDetails.checkResponse).
 */
class CheckResponse
