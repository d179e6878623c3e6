/*
 * Holds one shared constant, created once when this interface is initialized.
 */
package app.core;

public interface StateDefaults {

    androidx.constraintlayout.core.state.b defaultState = new androidx.constraintlayout.core.state.b(7);
}
