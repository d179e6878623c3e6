package app.publiclist;

import android.support.v4.media.session.i_2;
import app.session.TokenListener;
import databinding.FilterDialogView;

import unnamed.StringHelpers;

/**
 * TokenListener implementation that binds date strings.
 */
public final class DateTextBinder implements TokenListener {

    public final int mode;

    public final FilterDialogView binding;

    public DateTextBinder(FilterDialogView binding, int mode) {
        super();
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final void onTokenReceived(i_2 dateInfo) {
        // Mode 0 writes to firstDateText, and any other mode writes to secondDateText.
        switch (this.mode) {
            case 0:
                // A null date leaves the text unchanged.
                if (dateInfo != null) {
                    // Values below 10 get a leading zero, for example 5 gives "05" while 11 stays
                    // 11, producing text like h()/11/05. h() is not padded.
                    Object day = dateInfo.e() < 10
                            ? StringHelpers.concatInt("0", dateInfo.e()) : Integer.valueOf(dateInfo.e());
                    Object month = dateInfo.g() < 10
                            ? StringHelpers.concatInt("0", dateInfo.g()) : Integer.valueOf(dateInfo.g());
                    binding.firstDateText.setText(dateInfo.h() + "/" + month + "/" + day);
                }
                break;
            default:
                if (dateInfo != null) {
                    Object day = dateInfo.e() < 10
                            ? StringHelpers.concatInt("0", dateInfo.e()) : Integer.valueOf(dateInfo.e());
                    Object month = dateInfo.g() < 10
                            ? StringHelpers.concatInt("0", dateInfo.g()) : Integer.valueOf(dateInfo.g());
                    binding.secondDateText.setText(dateInfo.h() + "/" + month + "/" + day);
                }
                break;
        }
    }
}
