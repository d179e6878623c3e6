/*
 * Gives SUCCESS case 1 and LOADING case 2 by ordinal; every other EStatus, and any constant that
 * is absent at run time, maps to 0.
 */
package app.publiclist;

import com.cyvetro.p3integrator.enums.EStatus;

public abstract class StatusSwitchMapD {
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
