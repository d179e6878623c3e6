package app.session;

import android.support.v4.media.session.i_2;

/**
 * Implementations receive the token once it has arrived, through onTokenReceived.
 */
public interface TokenListener {
    void onTokenReceived(i_2 token);
}
