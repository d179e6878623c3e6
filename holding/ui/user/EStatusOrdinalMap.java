/*
 * Builds an int table indexed by EStatus ordinal with LOADING 1, ERROR 2, SUCCESS 3 and
 * SERVER_TIMEOUT 4; other ordinals stay 0. Each entry sits in its own try, so a constant missing
 * at run time is skipped instead of failing class initialization.
 */
package ui.user;

import com.cyvetro.p3integrator.enums.EStatus;

// Maps EStatus ordinals to switch case numbers.
public abstract class EStatusOrdinalMap {
    public static final int[] $SwitchMap$com$cyvetro$p3integrator$enums$EStatus;

    static {
        int[] mapping = new int[EStatus.values().length];
        try {
            mapping[EStatus.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EStatus.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EStatus.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EStatus.SERVER_TIMEOUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cyvetro$p3integrator$enums$EStatus = mapping;
    }
}
