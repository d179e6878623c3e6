/*
 * Maps EStatus ordinals to case numbers, SUCCESS to 1 and LOADING to 2; any other status, or a
 * constant missing at run time, stays 0.
 */
package app.publiclist;

import com.cyvetro.p3integrator.enums.EStatus;

public abstract class StatusSwitchMapB {
    public static final int[] $SwitchMap$com$cyvetro$p3integrator$enums$EStatus;

    static {
        int[] ordinals = new int[EStatus.values().length];
        try {
            ordinals[EStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EStatus.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cyvetro$p3integrator$enums$EStatus = ordinals;
    }
}
