package app.session;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;

/**
 * Implementations receive the token once it has arrived, through onTokenReceived.
 */
public interface TokenListener {
    void onTokenReceived(PersianPickerDate token);
}
