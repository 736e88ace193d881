/*
 * Renders a banner card: ResultOverlay unpacks a BannerModel into ImageWithActions, which places
 * the title, optional payload, optional link, image and optional close icon in one
 * ConstraintLayout. The ButtonColors value supplies both gradient ends and the color of every
 * text. The card holds no state; clicks reach the caller only through onEvent, which receives the
 * link's own VerificationEvent, and onDismiss, which the close icon calls.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import uz.anormobile.retail.R

/**
 * Maps the model's type to the color set and isClosable to the close flag, and forwards both
 * callbacks unchanged.
 */
@Composable
fun ResultOverlay(
    model: BannerModel,
    modifier: Modifier = Modifier,
    onEvent: (VerificationEvent) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    ImageWithActions(
        title = model.title,
        payload = model.payload,
        image = model.image,
        link = model.link,
        colors = model.type,
        closable = model.isClosable,
        modifier = modifier,
        onEvent = onEvent,
        onDismiss = onDismiss
    )
}

@Composable
fun ImageWithActions(
    image: IconValue,
    modifier: Modifier = Modifier,
    title: UiText? = null,
    payload: UiText? = null,
    link: VerificationEvent? = null,
    colors: ButtonColors = ButtonColors.Default,
    closable: Boolean = false,
    onEvent: (VerificationEvent) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // An infinite end x makes Compose stretch the gradient to the full drawn width, so it runs
    // from primary on the left to secondary on the right.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(colors.primaryColor(), colors.secondaryColor()),
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, 0f)
                ),
                shape = MaterialTheme.shapes.large
            )
    ) {
        val (titleRef, payloadRef, linkRef, imageRef, closeRef) = createRefs()
        // The payload text only gets a gap above it when a title is shown
        val payloadTopPadding = if (title != null) 8.dp else 0.dp

        // A title is always composed. Without a payload it is linked to both parent top and
        // bottom, so it is centered vertically with no top padding. With a payload it sits at the
        // top below 32dp of padding.
        AppText(
            title ?: UiText(""),
            Modifier
                .constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    if (payload == null) {
                        bottom.linkTo(parent.bottom)
                    }
                }
                .padding(start = 16.dp, top = if (payload == null) 0.dp else 32.dp),
            MaterialTheme.typography.body,
            colors.textColor()
        )

        // The payload uses the body style when it is the only text, and the smaller caption style
        // under a title.
        if (payload != null) {
            AppText(
                payload,
                Modifier
                    .constrainAs(payloadRef) {
                        start.linkTo(parent.start)
                        end.linkTo(imageRef.start)
                        if (title != null) {
                            top.linkTo(titleRef.bottom)
                        } else {
                            centerVerticallyTo(parent)
                        }
                        // Filling the space between the parent start and the image start makes the
                        // text wrap before the image instead of running under it.
                        width = Dimension.fillToConstraints
                    }
                    .padding(start = 16.dp, top = payloadTopPadding),
                if (title == null) MaterialTheme.typography.body else MaterialTheme.typography.caption,
                colors.textColor(),
                maxLines = 2
            )
        }

        if (link != null) {
            Spacer(Modifier.height(8.dp))
            // The whole text is the touch target, and the click hands the link event itself to
            // onEvent.
            AppText(
                link.text,
                Modifier
                    .constrainAs(linkRef) {
                        start.linkTo(parent.start)
                        top.linkTo(payloadRef.bottom)
                    }
                    .padding(start = 16.dp, top = 8.dp)
                    .clickable { onEvent(link) },
                MaterialTheme.typography.caption,
                colors.textColor()
            )
        }

        // Linking top and bottom centers the image vertically at the end edge. Its size stays
        // between 80dp and 140dp in each direction, and only its right corners are rounded.
        IconImage(
            image,
            Modifier
                .constrainAs(imageRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .clip(RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp))
                .sizeIn(80.dp, 80.dp, 140.dp, 140.dp),
            null
        )

        if (closable) {
            // The icon shares the top-end corner with the image, and because it is composed later
            // it is drawn on top of it.
            IconImage(
                IconValue(R.drawable.close_modal),
                Modifier
                    .constrainAs(closeRef) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .clickable { onDismiss() }
            )
        }
    }
}
