/*
 * On a DELETE list action, removes the fragment's selected service, using an empty id when none
 * exists; other actions are ignored.
 */
package uz.myid.android.sdk

class DeleteActionHandler(private val fragment: VouchersFragment) : Function1<ListAction, Unit> {
	override fun invoke(action: ListAction) {
		when (action) {
			ListAction.DELETE -> {
				fragment.chequeScreenActions()
					.removeService(fragment.homeData.id, fragment.selectedService.serviceId() ?: "")
			}

			else -> Unit
		}
	}
}
