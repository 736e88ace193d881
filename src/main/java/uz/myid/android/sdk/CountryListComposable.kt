/*
 * Renders a country picker: a title, a search field, and then either a no-results placeholder or a
 * scrolling list with a popular-countries row followed by every country. The query is held locally
 * and sent to the caller on each change. Filtering is left to the caller, who passes back an
 * updated CountryList. Selection is hoisted too: each entry is highlighted by comparing its code
 * with selectedCode, and taps are reported through onCountrySelected without changing any state
 * here.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.astrasend.receiving.input.model.CountryList
import uz.gallenex.feature.astrasend.receiving.input.model.CountryModel
import uz.anormobile.retail.R

@Composable
fun CountryList(
    countries: CountryList,
    selectedCode: String?,
    onQueryChanged: (String) -> Unit,
    onCountrySelected: (CountryModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(vertical = 8.dp),
    ) {
        Text(
            text = stringResource(R.string.select_country),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )

        // rememberSaveable keeps the typed query across configuration changes, so the field does
        // not reset while the caller's filtered list survives.
        var searchQuery by rememberSaveable { mutableStateOf("") }

        // The local state is updated first so the field shows the keystroke, then the same text is
        // forwarded for filtering.
        OutlinedTextField(
            value = searchQuery,
            onValueChange = {
                searchQuery = it
                onQueryChanged(it)
            },
            placeholder = { Text(text = stringResource(id = R.string.search_by_country_hint)) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = ShapeDefaults.Large,
            maxLines = 1,
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Color.Gray,
                unfocusedBorderColor = Color.Gray,
                errorBorderColor = Color.Gray,
            ),
            leadingIcon = {
                Icon(
                    modifier = Modifier.size(24.dp),
                    imageVector = Icons.Default.Search,
                    contentDescription = null,
                )
            },
            trailingIcon = {
                if (searchQuery.isNotEmpty())
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                // The clear icon resets both the field and the caller's query;
                                // without the onQueryChanged("") call the list would stay filtered
                                // while the field looks empty.
                                searchQuery = ""
                                onQueryChanged("")
                            },
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                    )
            },
        )

        // Only the full list is checked, so when it is empty the popular row is hidden as well,
        // even if countries.popular still has entries.
        if (countries.countries.isEmpty()) {
            // weight(1F) lets the placeholder take the height left in the Column below the search
            // field.
            NoResultsPlaceholder(
                Modifier
                    .fillMaxWidth()
                    .weight(1F),
            )
        } else {
            // Weighted so the list scrolls inside the remaining space instead of pushing the title
            // and search field off screen.
            LazyColumn(Modifier.weight(1F)) {
                item {
                    SectionTitle(
                        title = stringResource(id = R.string.popular_countries),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    )
                }
                // The whole FlowRow is one lazy item, so all popular toggles are composed together
                // and wrap onto new lines with 8dp horizontal gaps.
                item {
                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Each popular country becomes a toggle that is marked selected when its
                        // code equals selectedCode, and tapping it passes that country to the
                        // caller.
                        for (item in countries.popular) {
                            PopularCountryToggle(
                                item = item,
                                isSelected = item.code == selectedCode,
                                onCountrySelected = { onCountrySelected(item) },
                            )
                        }
                    }
                }
                item {
                    SectionTitle(
                        title = stringResource(id = R.string.all_countries),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    )
                }

                // No key is given, so rows are tracked by position. The flag is built from
                // isoCode, while selection is matched on code.
                items(countries.countries) {
                    CountryItem(
                        libsName = it.libsName,
                        flagEmojized = it.isoCode.toEmoji(),
                        isSelected = it.code == selectedCode,
                        onCountrySelected = { onCountrySelected(it) },
                    )
                }
            }
        }
    }
}
