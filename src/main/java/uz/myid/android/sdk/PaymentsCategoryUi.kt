package uz.myid.android.sdk

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import uz.anormobile.retail.R

// The UI kit pieces that the payments category screen (PaymentsCategoryFragment) draws with.

/** What an empty or failed list shows instead of its items. */
sealed interface PlaceholderModel {
    class Message(@StringRes val title: Int, @StringRes val subtitle: Int?, @StringRes val button: Int?, val icon: DrawableIcon) :
        PlaceholderModel

    data object NoConnection : PlaceholderModel

    class Error : PlaceholderModel
}

/** An icon over a title and subtitle; the failures offer a retry. */
@Composable
fun Placeholder(model: PlaceholderModel, modifier: Modifier = Modifier, onRetry: () -> Unit = {}) {
    val (title, subtitle, icon) = when (model) {
        is PlaceholderModel.Message -> Triple(stringResource(model.title), model.subtitle?.let { stringResource(it) }, model.icon)
        PlaceholderModel.NoConnection -> Triple(stringResource(R.string.placeholder_no_connection), null, null)
        is PlaceholderModel.Error -> Triple(stringResource(R.string.placeholder_error), null, null)
    }
    Column(modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        icon?.let { Image(painter = it.painter(), contentDescription = null, modifier = Modifier.size(64.dp)) }
        Text(title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
        subtitle?.let { Text(it, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body) }
        if (model !is PlaceholderModel.Message) {
            TextButton(onClick = onRetry) { Text(stringResource(R.string.placeholder_retry)) }
        }
    }
}

/** A list that asks for the next page when its last item is shown. */
@Composable
fun <T> PagedList(
    items: List<T>,
    itemContent: @Composable (index: Int, item: T) -> Unit,
    modifier: Modifier = Modifier,
    onLoadMore: () -> Unit = {},
) {
    LazyColumn(modifier) {
        itemsIndexed(items) { index, item ->
            itemContent(index, item)
            if (index == items.lastIndex) LaunchedEffect(items.size) { onLoadMore() }
        }
    }
}

/** A recipient row: its name over its description. */
@Composable
fun CategoryItem(model: CategoryItemModel, modifier: Modifier = Modifier, background: Color, onClick: () -> Unit) {
    Column(
        modifier.fillMaxWidth().background(background).clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Text(model.title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
        model.subtitle?.let { Text(it, color = AppTheme.colors.textSecondary, style = AppTheme.typography.semibold14) }
    }
}

/** A click on a recipient row: the recipient is chosen. */
class CategoryClickAction(private val onAction: (RecipientsEvent) -> Unit, private val model: CategoryItemModel) : () -> Unit {
    override fun invoke() = onAction(RecipientsEvent.RecipientClickEvent(model.id.toString()))
}

/** Keeps a list's last items above the navigation bar. */
fun Modifier.listInsetsPadding(): Modifier = navigationBarsPadding()

/** A horizontal row of the items that [content] adds. */
@Composable
fun ItemList(modifier: Modifier = Modifier, content: (LazyListScope) -> Unit) {
    LazyRow(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) { content(this) }
}

/** The category's subcategories as chips; the one picked filters the recipients. */
internal class CategoryListContent(
    private val state: State<PaymentsCategoryState>,
    private val onAction: (RecipientsEvent) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val subCategories = state.value.category?.subCategories.orEmpty()
        scope.itemsIndexed(subCategories) { _, subCategory ->
            val id = subCategory.id.toString()
            FilterChip(
                selected = state.value.filter == id,
                onClick = { onAction(RecipientsEvent.RecipientSelectedEvent(id)) },
                label = { Text(subCategory.name) },
            )
        }
    }
}

/** What a search bar shows at its end. */
sealed interface TrailingContent {
    class Button(val onClick: () -> Unit, val icon: DrawableIcon, val enabled: Boolean) : TrailingContent

    /** A transfer direction's end: its status (a message or an icon), whether it is active and swapped. */
    class Content(val statusIndicator: StatusIndicator, val isActive: Boolean, val isSwap: Boolean, val padding: Int) :
        TrailingContent {
        companion object {
            fun create(statusIndicator: StatusIndicator, isActive: Boolean, isSwap: Boolean, padding: Int) =
                Content(statusIndicator, isActive, isSwap, padding)
        }
    }
}

sealed interface SearchTopBarModel {
    /** A search field with [query], titled [title] while empty. */
    class Search(
        val query: String,
        val onQueryChange: (String) -> Unit,
        val title: String,
        val trailing: TrailingContent?,
    ) : SearchTopBarModel
}

/** A back button beside the search field. */
@Composable
fun SearchTopBar(model: SearchTopBarModel, modifier: Modifier = Modifier, onBack: () -> Unit) {
    val search = model as SearchTopBarModel.Search
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Image(painter = painterResource(R.drawable.arrow_back), contentDescription = null)
        }
        OutlinedTextField(
            value = search.query,
            onValueChange = search.onQueryChange,
            modifier = Modifier.weight(1f),
            placeholder = { Text(search.title) },
            singleLine = true,
            trailingIcon = (search.trailing as? TrailingContent.Button)?.let { button ->
                {
                    IconButton(onClick = button.onClick, enabled = button.enabled) {
                        Image(painter = button.icon.painter(), contentDescription = null)
                    }
                }
            },
        )
    }
}

/** Closes the soft keyboard that the search field opened. */
fun Fragment.defaultMutableStateFlowCancel() {
    val activity = activity ?: return
    val token = activity.currentFocus?.windowToken ?: return
    activity.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(token, 0)
}
