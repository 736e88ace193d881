/*
 * Renders a group-name list item as a single-line text input and forwards edits, clear-icon taps,
 * focus changes and detaches to the callbacks the adapter was built with. The adapter tracks
 * whether its view is attached to the window and passes that flag as the isFromUser argument of
 * every text change. The view holder maps the item's enabled and error fields to the input's state
 * and caption.
 */
package uz.myid.android.sdk

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import uz.gallenex.uikit.view.input.TextInput
import uz.gallenex.uikit.view.input.TextInputState
import uz.anormobile.retail.R

internal class GroupNameAdapter(
    internal val onClearGroupName: () -> Unit,
    internal val onTextChanged: (String, isFromUser: Boolean) -> Unit,
    private val onDetachFromWindow: () -> Unit,
    private val onFocusChangeListener: (Boolean) -> Unit,
) : AdapterDelegate<GroupNameListItem, GroupNameAdapter.GroupNameViewHolder>() {

    override fun isForItem(item: ListItemPayload): Boolean = item is GroupNameListItem

    override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder {
        val input = TextInput(parent.context, null).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setHint(R.string.myhome_main_myhome)
            setLabel(R.string.myhome_create_group_group_name)
            // The watcher also fires when bind calls setText, so the flag sent is only the attach
            // state at that moment; null text is sent as an empty string.
            editText.addTextChangedListener(TextWatcherAdapter { text ->
                onTextChanged(text?.toString().orEmpty(), isAttached)
            })
            setFirstIconResource(R.drawable.clear)
            setOnFirstIconClickListener(onClearGroupName)
            editText.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus -> onFocusChangeListener(hasFocus) }
            editText.isSingleLine = true
            editText.inputType = InputType.TYPE_CLASS_TEXT
            editText.imeOptions = EditorInfo.IME_ACTION_DONE
        }
        return GroupNameViewHolder(input)
    }

    /**
     * One flag is shared by the whole adapter, not kept per holder.
     */
    var isAttached: Boolean = false
        private set

    override fun onViewAttachedToWindow(holder: ItemViewHolder) {
        isAttached = true
    }

    /**
     * The flag is cleared before onDetachFromWindow runs, so the callback already sees isAttached
     * as false.
     */
    override fun onViewDetachedFromWindow(holder: ItemViewHolder) {
        isAttached = false
        onDetachFromWindow()
    }

    class GroupNameViewHolder(val input: TextInput) : ItemViewHolder(input) {
        override fun bind(listItemPayload: ListItemPayload) {
            listItemPayload as GroupNameListItem

            val errorText = listItemPayload.errorTextResId
            // Disabled takes priority over error, so a disabled item with an error shows INACTIVE,
            // while the caption is still shown because its visibility checks only errorText.
            input.setInputState(
                when {
                    !listItemPayload.isEnabled -> TextInputState.INACTIVE
                    errorText != null -> TextInputState.ERROR
                    else -> TextInputState.REGULAR
                }
            )

            if (errorText != null) {
                input.setCaption(errorText)
            }

            input.setCaptionVisibility(errorText != null)

            // Text is set only when it differs, so a rebind with the same name doesn't move the
            // cursor or fire the watcher again; after a change the cursor goes to the end, for
            // example to position 4 for "Home".
            if (input.getText()?.toString() != listItemPayload.name) {
                input.setText(listItemPayload.name)
                input.editText.setSelection(listItemPayload.name.length)
            }
        }
    }
}
