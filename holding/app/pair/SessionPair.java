package app.pair;

import databinding.ListBinding;

import user.UserInfo;

/**
 * Holds a ListBinding together with a UserInfo.
 */
public final class SessionPair {
    public final ListBinding sessionInfo;
    public final UserInfo userInfo;

    /**
     * Both fields are final, set once here, and neither is checked for null.
     */
    public SessionPair(ListBinding sessionInfo, UserInfo userInfo) {
        super();
        this.sessionInfo = sessionInfo;
        this.userInfo = userInfo;
    }
}
