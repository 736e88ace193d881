package uz.gallenex.feature.microloan.send.application.data.model

/**
 * Бунда зайём сведение деталлері тұрады.
 */
data class MicroloanDetails(
    val sections: List<SectionItem>,
    val buttonText: String,
    val conditions: List<MicroloanConditionsItem>
)
