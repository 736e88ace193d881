package uz.myid.android.sdk;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import androidx.transition.Transition;

/**
 * Holds the values recorded for one view during a transition, plus the transitions that target it.
 */
public final class ViewTransitionValues {

    /**
     * The view that these values are associated with.
     */
    public View view;

    /**
     * The set of values stored for the view.
     */
    public final HashMap<String, Object> values = new HashMap<String, Object>();

    public final ArrayList<Transition> targetedTransitions = new ArrayList<Transition>();

    @Deprecated
    public ViewTransitionValues() {
    }

    /**
     * Equal when the other object is a ViewTransitionValues with the same view instance and
     * equal values.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof ViewTransitionValues) {
            ViewTransitionValues otherValues = (ViewTransitionValues) other;
            // Views are compared by identity; the value maps are compared by content.
            return view == otherValues.view && values.equals(otherValues.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if view is null, for example after the deprecated
        // no-argument constructor.
        int result = 31 * view.hashCode();
        return result + values.hashCode();
    }

    @Override
    public String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        // Only the "values:" header line has no trailing newline, so the first entry is printed on
        // the same line.
        for (String s : values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }

    public ViewTransitionValues(@NonNull View view) {
        this.view = view;
    }
}
