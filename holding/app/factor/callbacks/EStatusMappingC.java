/*
 * Maps each EStatus ordinal to a switch case number: LOADING 1, ERROR 2, SUCCESS 3, SERVER_TIMEOUT
 * 4. Any other constant maps to 0.
 */
package app.factor.callbacks;

import com.cyvetro.p3integrator.enums.EStatus;

public abstract class EStatusMappingC {
	public static final int[] $SwitchMap$com$cyvetro$p3integrator$enums$EStatus;

	static {
		int[] ordinals = new int[EStatus.values().length];
		// If a constant is absent at runtime, NoSuchFieldError is ignored and its slot stays 0.
		try {
			ordinals[EStatus.LOADING.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[EStatus.ERROR.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[EStatus.SUCCESS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[EStatus.SERVER_TIMEOUT.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$cyvetro$p3integrator$enums$EStatus = ordinals;
	}
}
