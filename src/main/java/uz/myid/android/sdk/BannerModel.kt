/*
 * Describes a banner by title, optional description, optional link, image, closable flag and
 * colour style, plus a factory that builds plain data instances of it.
 */
package uz.myid.android.sdk

abstract class BannerModel : IdentifiedItem2 {

    abstract val title: TextValue

    abstract val description: TextValue?

    abstract val link: VerificationEvent?

    abstract val image: IconValue

    abstract val isClosable: Boolean

    abstract val type: ButtonColors

    companion object BannerFactory {

        /**
         * An extension on IdentifiedItem2's companion, so callers need both that companion and
         * this factory in scope; the result always has id "unspecified", no link and isClosable
         * false, and type falls back to DefaultButtonColors.
         */
        fun IdentifiedItem2.Companion.createBanner(
            title: TextValue,
            image: IconValue,
            description: TextValue?,
            type: ButtonColors = ButtonColors.DefaultButtonColors,
        ): DefaultImpl {
            return DefaultImpl(
                id = "unspecified",
                title = title,
                description = description,
                image = image,
                link = null,
                isClosable = false,
                type = type,
            )
        }

        /**
         * A data class, so equality and copy cover all seven fields, id included.
         */
        data class DefaultImpl(
            override val id: String,
            override val title: TextValue,
            override val description: TextValue?,
            override val image: IconValue,
            override val link: VerificationEvent?,
            override val isClosable: Boolean,
            override val type: ButtonColors,
        ) : BannerModel()
    }
}
