/*
 * A java.util.function.Function that stores an owner object and a numeric id, and turns apply into
 * one fixed static or instance call on that owner. Ids 0 to 4 treat the owner as
 * MaterialDynamicColors and the argument as a DynamicScheme; any other id treats them as a
 * TemperatureCache and an Hct.
 */
package uz.myid.android.sdk;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.TemperatureCache;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    public final int functionId;
    public final Object owner;

    public DynamicColorFunction(Object owner, int functionId) {
        this.functionId = functionId;
        this.owner = owner;
    }

    /**
     * andThen and compose delegate to the default implementations in Function$_CC, so chaining
     * behaves like the standard Function defaults.
     */
    public final Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // The id chosen at construction picks the call. A mismatched owner or argument type for
        // that id throws ClassCastException here.
        switch (this.functionId) {
            case 0:
                return MaterialDynamicColors.u((MaterialDynamicColors) this.owner, (DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.a((MaterialDynamicColors) this.owner, (DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.y0((MaterialDynamicColors) this.owner, (DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.i0((MaterialDynamicColors) this.owner, (DynamicScheme) obj);
            case 4:
                return ((MaterialDynamicColors) this.owner).highestSurface((DynamicScheme) obj);
            default:
                return TemperatureCache.a((TemperatureCache) this.owner, (Hct) obj);
        }
    }

    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
