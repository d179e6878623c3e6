package app.publiclist;

import app.session.TokenListener;
import databinding.GeneralFilterViews;
import unnamed.StringHelpers;

/**
 * Kind 0 fills startDate; every other kind fills endDate.
 */
public final class DateSelectionListener implements TokenListener {
    public final int kind;
    public final GeneralFilterViews views;

    public DateSelectionListener(GeneralFilterViews views, int kind) {
        this.kind = kind;
        this.views = views;
    }

    @Override
    public final void onTokenReceived(android.support.v4.media.session.i_2 date) {
        switch (this.kind) {
            case 0:
                GeneralFilterViews generalFilterViews = this.views;
                // A null date leaves the field unchanged.
                if (date != null) {
                    // Day and month are padded to two digits, so 7 becomes "07" and 12 stays 12.
                    // They are written after date.h() as h/month/day.
                    Object day = date.e() < 10 ? StringHelpers.concatInt("0", date.e()) : Integer.valueOf(date.e());
                    Object month = date.g() < 10 ? StringHelpers.concatInt("0", date.g()) : Integer.valueOf(date.g());
                    generalFilterViews.startDate.setText(date.h() + "/" + month + "/" + day);
                    return;
                }
                return;
            default:
                GeneralFilterViews filterViews = this.views;
                if (date != null) {
                    Object day = date.e() < 10 ? StringHelpers.concatInt("0", date.e()) : Integer.valueOf(date.e());
                    Object month = date.g() < 10 ? StringHelpers.concatInt("0", date.g()) : Integer.valueOf(date.g());
                    filterViews.endDate.setText(date.h() + "/" + month + "/" + day);
                    return;
                }
                return;
        }
    }
}
