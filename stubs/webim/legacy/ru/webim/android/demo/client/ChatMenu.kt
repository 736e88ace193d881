// Stand-in for the Webim chat demo client's attachment menu (not served by any registry; see
// WebimChatFragment.kt): an item is a title and the action that its tap runs.
package legacy.ru.webim.android.demo.client

object ChatMenu {
    class Item(val title: String, val action: () -> Unit)
}
