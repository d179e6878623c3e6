/*
 * Same table as EStatusOrdinalMap, built separately: LOADING 1, ERROR 2, SUCCESS 3, SERVER_TIMEOUT
 * 4 and any other ordinal 0. Each entry is guarded, so a constant absent at run time leaves its
 * slot 0 rather than stopping initialization.
 */
package ui.user;

import com.cyvetro.p3integrator.enums.EStatus;

// Maps EStatus ordinals to switch case numbers.
public abstract class EStatusOrdinalMapCopy {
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
