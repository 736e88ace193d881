package uz.gallenex.retail.ui.main.fragments.cards.model
