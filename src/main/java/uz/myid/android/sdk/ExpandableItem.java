/*
 * Extends ItemBase with getters for expanded, selected and enabled state, options, label and icon.
 */
package uz.myid.android.sdk;

public interface ExpandableItem extends ItemBase {
    boolean isExpanded();

    boolean isSelected();

    OptionList getOptions();

    boolean isEnabled();

    ItemLabel getLabel();

    ItemIcon getIcon();
}
