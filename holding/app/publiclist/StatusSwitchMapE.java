/*
 * Maps EStatus ordinals to case numbers in the order LOADING 1, ERROR 2, SUCCESS 3, SERVER_TIMEOUT
 * 4. Other statuses stay 0, and each lookup is caught separately so one constant missing at run
 * time does not stop the rest.
 */
package app.publiclist;

import com.cyvetro.p3integrator.enums.EStatus;

public abstract class StatusSwitchMapE {
    public static final int[] $SwitchMap$com$cyvetro$p3integrator$enums$EStatus;

    static {
        int[] ordinals = new int[EStatus.values().length];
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
