/*
 * Models the states of a paged list as ListItemBinder rows: initial loading, empty, error and
 * content, together with their append counterparts. Each subclass passes a constant listId string,
 * so every item of the same subclass shares one id. The optional title, icon, subtitle and action
 * fields stay null unless a subclass overrides them.
 */
package uz.myid.android.sdk

import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R
import uz.myid.android.sdk.ListItemPayload as ListItemBinder

public abstract class PaginationState(
    listId: String
) : ListItemBinder {

    /**
     * Stored as Any so listId is a fixed string per subclass, shared by every instance of
     * that subclass.
     */
    final override val listId: Any = listId

    open val title: Text? = null
    open val iconRes: Int? = null
    open val subtitle: Text? = null
    open val action: Text? = null

    /**
     * Always returns null after PayloadUtils.check(other), and because the method is final, no
     * state can supply a change payload.
     */
    final override fun calculatePayload(other: Any): Any? {
        PayloadUtils.check(other)
        return null
    }

    public class PaginationStateLoading(
        override val subtitle: Text?,
    ) : PaginationState(listId = "PaginationStateLoading")

    public class PaginationStateEmpty(
        override val title: Text? = null,
        override val iconRes: Int? = null,
        override val subtitle: Text? = null,
        override val action: Text? = null,
    ) : PaginationState(listId = "PaginationStateEmpty")

    public class PaginationStateError(
        override val title: Text? = null,
        override val iconRes: Int? = null,
        override val subtitle: Text? = null,
        override val action: Text? = null,
    ) : PaginationState(listId = "PaginationStateError")

    /**
     * Content and MoreEmpty are singletons and leave every text and icon null.
     */
    public object PaginationStateContent : PaginationState(listId = "PaginationStateContent")

    // append states

    public class PaginationStateMoreLoading : PaginationState(listId = "PaginationStateMoreLoading") {

        /**
         * Append loading takes no arguments, so its subtitle is always null, unlike the initial
         * loading state.
         */
        override val subtitle: Text? = null
    }

    public object PaginationStateMoreEmpty : PaginationState(listId = "PaginationStateMoreEmpty")

    public class PaginationStateMoreError(
        override val title: Text?,
        iconRes: Int?,
        override val subtitle: Text?,
        override val action: Text?,
    ) : PaginationState(listId = "PaginationStateMoreError") {

        // Always the offline icon; the icon passed to the constructor is ignored.
        override val iconRes: Int
            get() = R.drawable.ic_wifi_off
    }
}
