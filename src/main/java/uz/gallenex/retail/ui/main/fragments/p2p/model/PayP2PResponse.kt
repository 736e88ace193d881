package uz.gallenex.retail.ui.main.fragments.p2p.model
