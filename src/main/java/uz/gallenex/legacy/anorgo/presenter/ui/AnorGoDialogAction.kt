/*
 * Defines the closed set of dialog requests the screen can receive: two argument-free singletons
 * and one class that carries a message. The singletons override equals to match any instance of
 * their own type and return a fixed hash. ShowMessageDialog keeps identity equality, so two
 * instances with the same message are not equal.
 */
package uz.gallenex.legacy.anorgo.presenter.ui

internal sealed interface AnorGoDialogAction {
	object OpenSelectCardDialog : AnorGoDialogAction {
		override fun toString(): String {
			return "OpenSelectCardDialog"
		}

		override fun hashCode(): Int {
			return 1273329466
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is OpenSelectCardDialog) {
				return false
			}
			return true
		}
	}

	object OpenOrderCardDialog : AnorGoDialogAction {
		override fun toString(): String {
			return "OpenOrderCardDialog"
		}

		override fun hashCode(): Int {
			return -740774656
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is OpenOrderCardDialog) {
				return false
			}
			return true
		}
	}

	class ShowMessageDialog(val message: String) : AnorGoDialogAction
}
