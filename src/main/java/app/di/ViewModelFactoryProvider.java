package app.di;

public final class ViewModelFactoryProvider implements v2.c_2 {
    /**
     * Each get() builds a new s2.i_2.
     */
    @Override
    public final Object get() {
        return new s2.i_2();
    }
}
