/*
 * Turns an EStatus ordinal into a case number: SUCCESS is 1, LOADING is 2, and other statuses or
 * constants absent at run time read as 0.
 */
package app.publiclist;

import com.cyvetro.p3integrator.enums.EStatus;

public abstract class StatusSwitchMapC {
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
