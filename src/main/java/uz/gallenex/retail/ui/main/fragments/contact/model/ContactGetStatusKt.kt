package uz.gallenex.retail.ui.main.fragments.contact.model
