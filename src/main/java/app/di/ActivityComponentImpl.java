package app.di;

import app.publiclist.a1_2;

import app.navigation.n0_2;

/**
 * Carries only the singleton and view-model components it is built with and declares no other
 * members.
 */
public final class ActivityComponentImpl implements y.c_2, g0.h_2, a1_2, h0.d, i0.d, j0.h_2, k0.o_2, l0.i_2, m0.d, n0.f_2, o0.t_2, n0_2, p0.h_2, q0.c_2, s0.h_2, t0.e_2, u0.h_2, s2.b, u2.a_2 {
    public final SingletonComponentImpl singletonComponentImpl;
    public final ViewModelComponentImpl viewModelComponentImpl;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponentImpl, ViewModelComponentImpl viewModelComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
    }
}
