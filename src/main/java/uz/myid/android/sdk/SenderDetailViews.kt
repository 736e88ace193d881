/*
 * Draws a tappable card with a sender's personal details that folds open and shut.
 * SenderDetailScreen paints the card and stacks SenderDetailHeader over SenderDetailBody, passing
 * both the same model, so the chevron and the body's visibility both follow model.isExpanded. No
 * code here changes that flag: a tap only reaches the caller through onClick, and the card toggles
 * only when the caller supplies a new model. Every detail row goes through InfoRow, and a field
 * that is null gets no row.
 */
package uz.myid.android.sdk

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Locale
import uz.gallenex.feature.upt.sending.confirm.model.SenderDetailModel
import uz.anormobile.retail.R

/**
 * Holds only stateless composables, so what they draw depends only on the model and modifier
 * passed in.
 */
object SenderDetailViews {
    /**
     * Arrangement.SpaceEvenly puts equal gaps before, between and after the title and the chevron,
     * so neither sits flush with an edge. The chevron points up while expanded and down while
     * collapsed; its null contentDescription makes accessibility services skip it.
     */
    @Composable
    fun SenderDetailHeader(model: SenderDetailModel, modifier: Modifier = Modifier) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.upt_about_sender),
                style = AppT.typography.title,
                color = AppT.colors.textPrimary,
            )
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(
                    id = if (model.isExpanded) R.drawable.chevron_up
                    else R.drawable.chevron_down
                ),
                tint = AppT.colors.iconSecondary,
                contentDescription = null,
            )
        }
    }

    @Composable
    fun SenderDetailBody(model: SenderDetailModel, modifier: Modifier = Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When isExpanded turns false the rows animate out and are then removed, leaving the
            // outer Column empty so the card shrinks to the header.
            AnimatedVisibility(visible = model.isExpanded) {
                // Gaps add up: spacedBy puts 4dp on both sides of each 4dp Spacer, so groups sit
                // 12dp apart, and when a whole group is null two Spacers meet and the gap grows to
                // 20dp.
                Column(
                    modifier = Modifier.padding(top = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Фамилия, Имя
                    model.lastName?.let { lastName ->
                        InfoRow(
                            label = R.string.amirsoy_add_skipass_card_surename_hint,
                            value = lastName
                        )
                    }
                    model.firstName?.let { firstName ->
                        InfoRow(label = R.string.amirsoy_add_skipass_card_name_hint, value = firstName)
                    }

                    Spacer(modifier = Modifier.height(4.dp))

                    // Телефон, Адрес
                    model.phoneNumber?.let { phoneNumber ->
                        InfoRow(label = R.string.auth_login_phone_number, value = phoneNumber)
                    }
                    model.address?.let { address ->
                        InfoRow(label = R.string.address, value = address)
                    }

                    Spacer(modifier = Modifier.height(4.dp))

                    // Тип документа, серия и номер, кем выдан
                    model.documentType?.let { type ->
                        val typeText = when (type) {
                            "0" -> R.string.id_card
                            "6" -> R.string.passport
                            else -> R.string.upt_foreign_document
                        }
                        // Codes other than "0" and "6" all get the foreign document label; the
                        // label goes in as an Int resource id, which InfoRow resolves.
                        InfoRow(label = R.string.upt_document_type, value = typeText)
                    }
                    model.documentNumber?.let { number ->
                        InfoRow(label = R.string.upt_document_number_series, value = number)
                    }
                    model.documentRegistrationPlace?.let { place ->
                        InfoRow(label = R.string.upt_issue_place, value = place)
                    }

                    Spacer(modifier = Modifier.height(4.dp))

                    // Дата рождения: yyyy-MM-dd -> dd.MM.yyyy, при ошибке разбора строка не показывается
                    val formattedBirthdate = model.birthday?.let { dateStr ->
                        runCatching {
                            // For example "1990-05-07" becomes "07.05.1990"; both formatters are
                            // built anew each time this block recomposes.
                            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            val outputFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                            // The default lenient parser rolls overflowing fields over instead of
                            // failing, so "1990-02-30" shows as "02.03.1990", and text after a
                            // valid date is ignored.
                            val date = requireNotNull(inputFormat.parse(dateStr))
                            outputFormat.format(date)
                        }.getOrNull()
                    }
                    formattedBirthdate?.let { date ->
                        InfoRow(label = R.string.date_birth, value = date)
                    }

                    model.birthPalace?.let { place ->
                        InfoRow(label = R.string.upt_birth_place, value = place)
                    }
                }
            }
        }
    }

    @Composable
    fun SenderDetailScreen(
        model: SenderDetailModel,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Padding comes after background and clickable, so the 16dp inset is both painted and
        // tappable; indication = null drops the ripple, and remember keeps one interaction source
        // across recompositions.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(color = AppT.colors.surface, shape = AppT.shapes.card)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header is always shown; the body adds its own 16dp top gap only while expanded.
            SenderDetailHeader(model = model)
            SenderDetailBody(model = model)
        }
    }

    /**
     * Splits the width left after the 8dp gap in a 2:4 ratio, so on a 308dp row the label gets
     * 100dp and the value 200dp, with the value aligned to the end.
     */
    @Composable
    fun InfoRow(label: Any, value: Any, modifier: Modifier = Modifier) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each Text takes a String as it is, an Int as a string resource id (stringResource
            // throws for an unknown id), and anything else through toString.
            Text(
                text = when (label) {
                    is String -> label
                    is Int -> stringResource(id = label)
                    else -> label.toString()
                },
                modifier = Modifier.weight(2f),
                style = AppT.typography.body,
                color = AppT.colors.textSecondary,
                textAlign = TextAlign.Start
            )
            Text(
                text = when (value) {
                    is String -> value
                    is Int -> stringResource(id = value)
                    else -> value.toString()
                },
                modifier = Modifier.weight(4f),
                style = AppT.typography.body,
                color = AppT.colors.textPrimary,
                textAlign = TextAlign.End
            )
        }
    }
}
