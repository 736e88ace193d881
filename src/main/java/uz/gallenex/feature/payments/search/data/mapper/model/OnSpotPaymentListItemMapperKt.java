/*
 * Builds a Mapper that turns one Recipient into an OnSpotPaymentListItem, with address and name
 * resolved for a given language code. The recipient and language are captured when the mapper is
 * created, but fields are read only when map() runs. Each call therefore reflects the recipient's
 * state at that moment and builds a new item.
 */
package uz.gallenex.feature.payments.search.data.mapper.model;

import mapper.Mapper;

import uz.gallenex.common.shared.model.locale.LocaleData;
import uz.gallenex.feature.payments.search.data.model.Recipient;
import uz.gallenex.feature.payments.search.data.model.RecipientLocationInfo;
import uz.gallenex.feature.payments.search.data.model.item.RecipientListItemId;

import onspot.OnSpotPaymentListItem;

public final class OnSpotPaymentListItemMapperKt {

	public static final Mapper<Recipient, OnSpotPaymentListItem> toOnSpotPaymentListItem(final Recipient recipient, final String languageCode) {
		return new Mapper<Recipient, OnSpotPaymentListItem>() {
			public OnSpotPaymentListItem mapRecipient() {
				final Recipient source = recipient;
				// The logo URL is passed through as is, not defaulted like address and name.
				String logoUrl = source.getLogoUrl();
				RecipientListItemId itemId = new RecipientListItemId(source.getId());

				RecipientLocationInfo locationInfo = source.getLocationInfo();
				LocaleData address;
				String addressText;
				// A missing location, missing address or missing translation all end as an empty
				// string, so the item never gets a null address.
				if (locationInfo != null && (address = locationInfo.getAddress()) != null) {
					addressText = address.get(languageCode);
				} else {
					addressText = null;
				}
				if (addressText == null) {
					addressText = "";
				}

				LocaleData name = source.getName();
				String nameText = name != null ? name.get(languageCode) : null;
				// Same rule as the address: no name or no translation for the language gives an
				// empty string.
				if (nameText == null) {
					nameText = "";
				}

				return new OnSpotPaymentListItem(
						logoUrl,
						itemId,
						addressText,
						nameText
				);
			}

			@Override
			public OnSpotPaymentListItem map() {
				return this.mapRecipient();
			}
		};
	}
}
