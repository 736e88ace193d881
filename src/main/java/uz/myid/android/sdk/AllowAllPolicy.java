/*
 * A stateless validator shared through one singleton instance: its per-type check always answers
 * indeterminate, while both mode getters report allowed.
 */
package uz.myid.android.sdk;

/**
 * Validator that allows every subtype; base types are left undecided.
 */
public final class AllowAllPolicy extends TypeValidator.Base
{
    private static final long serialVersionUID = 1L;

    public final static AllowAllPolicy INSTANCE = new AllowAllPolicy();

	@Override
	public final TypeValidator.Decision check(BeanTypeInfo beanTypeInfo) {
		return TypeValidator.Decision.INDETERMINATE;
	}

	@Override
	public final TypeValidator.Decision getMode() { return TypeValidator.Decision.ALLOWED;	}
	
	@Override
	public final TypeValidator.Decision getSecondaryMode() {
		return TypeValidator.Decision.ALLOWED;
	}
}
