package cardbrands

import cardmodels.SavedCard

// The card brands that the insurance payment tells apart by their logos.

/** A saved Uzcard card. */
interface UzcardCard : SavedCard

/** A saved Visa card. */
interface VisaCard : SavedCard

/** A saved Humo card. */
interface HumoCard : SavedCard

/** A saved Mastercard card. */
interface MastercardCard : SavedCard
