package uz.gallenex.feature.myhome.create.group.data.model.request

/** A new home: its name and a check request for each payment added to it. */
data class CreateHomeRequest(
    val name: String,
    val payments: List<CreateCheckRequest>,
)
