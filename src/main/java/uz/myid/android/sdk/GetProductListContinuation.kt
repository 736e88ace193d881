/*
 * An extension on MicroloanAboutExecutor that turns the use case's home content into states for
 * the cards screen. A Ready message goes out before the suspend call. After it, ProductListSuccess
 * or Failure follows, depending on which callback of the returned result fires. Each HomeContent
 * variant maps to exactly one CardsScreenState, copying title, text and image fields across.
 */
package uz.myid.android.sdk

// Loads the product list and dispatches the loading, success or failure message.
internal suspend fun MicroloanAboutExecutor.getProductList() {
    // This is dispatched before the suspend call, so it always reaches the executor ahead of the
    // outcome message.
    dispatch(LoadResult.Ready())

    useCase.loadProductList()
        .onSuccess { list ->
            dispatch(
                LoadResult.ProductListSuccess(
                    list.map {
                        // The when is used as an expression with no else, so every HomeContent
                        // subtype must be handled here. A new subtype fails to compile until it is
                        // mapped.
                        when (it) {
                            is HomeContent.Header -> CardsScreenState.HeaderState(
                                title = it.title,
                                text = it.text,
                                image = it.image
                            )

                            is HomeContent.FactoidList -> CardsScreenState.FactoidListState(
                                title = it.title,
                                list = it.items?.map {
                                    // The source description field becomes the model's text.
                                    FactoidListItemModel(
                                        type = it.type,
                                        title = it.title,
                                        image = it.image,
                                        text = it.description
                                    )
                                }
                            )

                            is HomeContent.Section -> CardsScreenState.SectionState(
                                title = it.title,
                                list = it.rows?.map {
                                    // Rows and their items are mapped two levels deep. A null rows
                                    // or items list stays null rather than becoming an empty list.
                                    SectionRow(
                                        items = it.items?.map {

                                            SectionRowItem(
                                                title = it.title,
                                                text = it.text,
                                                image = it.image
                                            )
                                        }
                                    )
                                }
                            )

                            is HomeContent.LinkCards -> CardsScreenState.LinkCardsState(
                                title = it.title,
                                list = it.items?.map {
                                    // Link cards and contacts both become ContactItem pairs, with
                                    // the entry's key as title and its value as value.
                                    ContactItem(
                                        title = it.key,
                                        value = it.value
                                    )
                                }
                            )

                            is HomeContent.Contacts2 -> CardsScreenState.ContactsState(
                                title = it.title,
                                list = it.items?.map {
                                    ContactItem(
                                        title = it.key,
                                        value = it.value
                                    )
                                }
                            )

                            is HomeContent.Unsupported -> CardsScreenState.EmptyState
                        }
                    }
                )
            )
        }
        .onFailure { th ->
            dispatch(
                LoadResult.Failure(
                    errorMessage = th.localizedMessage ?: ""
                )

            )
        }
}
