/*
 * Ties each identity document kind to an integer code that valueOf maps back.
 */
package uz.gallenex.common.account.manager.data.model

enum class DocumentType(val type: Int) {
	ID_CARD(0),
	PASSPORT(6)
	;

	companion object {
		/**
		 * Returns null for a null or unmatched code such as 3.
		 */
		fun valueOf(integer: Int?): DocumentType? {
			return when (integer) {
				ID_CARD.type -> ID_CARD
				PASSPORT.type -> PASSPORT
				else -> null
			}
		}
	}
}
