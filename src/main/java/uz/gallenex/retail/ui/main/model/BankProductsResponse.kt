package uz.gallenex.retail.ui.main.model
