package app.publiclist;

import com.cyvetro.p3integrator.enums.EStatus;

public abstract class StatusSwitchMapD {
    public static final int[] $SwitchMap$com$cyvetro$p3integrator$enums$EStatus;

    static {
        // Indexed by ordinal. Unlisted constants stay 0, and a constant missing at runtime is
        // skipped by its catch.
        int[] is = new int[EStatus.values().length];
        try {
            is[EStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[EStatus.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cyvetro$p3integrator$enums$EStatus = is;
    }
}
