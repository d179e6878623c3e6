/*
 * Pairs a FragmentFactorBinding with a UserInfo so both travel as one value; the fields are final,
 * but neither is checked for null.
 */
package app.pair;

import databinding.FragmentFactorBinding;

import user.UserInfo;

/**
 * Holds a FragmentFactorBinding together with a UserInfo.
 */
public final class SessionPair {
    public final FragmentFactorBinding binding;
    public final UserInfo userInfo;

    public SessionPair(FragmentFactorBinding binding, UserInfo userInfo) {
        super();
        this.binding = binding;
        this.userInfo = userInfo;
    }
}
