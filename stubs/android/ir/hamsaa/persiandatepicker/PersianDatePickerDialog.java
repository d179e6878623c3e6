/*
 * Stand-in for the date-picker library "ir.hamsaa.persiandatepicker"
 * (github aliab/Persian-Date-Picker-Dialog). That library is published only on JitPack, which
 * this build cannot reach. This is not its source: it is written from the app's calls
 * (new PersianDatePickerDialog(context), setPositiveButtonString, setTypeFace, setListener, show)
 * and keeps only those members, under the library's public names.
 *
 * The dialog is a platform AlertDialog whose content is built in code (no XML resources): a line
 * showing the chosen date in words over three NumberPickers for year, month (Persian names) and
 * day. It opens on today's Jalali date. The positive button hands the chosen date to
 * PersianPickerListener.onDateSelected; any other way of closing calls onDismissed.
 */
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.hamsaa.persiandatepicker.date.PersianDateImpl;
import saman.zamani.persiandate.PersianDate;

public class PersianDatePickerDialog {

    /** Years offered on the year wheel, around the current Jalali year. */
    private static final int YEARS_BEFORE = 100;
    private static final int YEARS_AFTER = 10;

    private final Context context;
    private String positiveButtonString = "تایید";
    private String negativeButtonString = "انصراف";
    private Typeface typeFace;
    private PersianPickerListener listener;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveButtonString(String positiveButtonString) {
        this.positiveButtonString = positiveButtonString;
        return this;
    }

    /** Font for the date line, the wheels' text and the buttons; null keeps the defaults. */
    public PersianDatePickerDialog setTypeFace(Typeface typeFace) {
        this.typeFace = typeFace;
        return this;
    }

    public PersianDatePickerDialog setListener(PersianPickerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds a fresh dialog on today's date and shows it. */
    public void show() {
        final PersianDate today = new PersianDate();
        final int thisYear = today.getShYear();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * density);

        final NumberPicker yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(thisYear - YEARS_BEFORE);
        yearPicker.setMaxValue(thisYear + YEARS_AFTER);
        yearPicker.setValue(thisYear);
        yearPicker.setWrapSelectorWheel(false);

        final NumberPicker monthPicker = new NumberPicker(context);
        String[] monthNames = new String[12];
        PersianDate monthProbe = new PersianDate();
        for (int m = 1; m <= 12; m++) {
            monthNames[m - 1] = monthProbe.initJalaliDate(thisYear, m, 1).monthName();
        }
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(monthNames);
        monthPicker.setValue(today.getShMonth());

        final NumberPicker dayPicker = new NumberPicker(context);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(today.getMonthLength(thisYear, today.getShMonth()));
        dayPicker.setValue(today.getShDay());

        final TextView dateLine = new TextView(context);
        dateLine.setGravity(Gravity.CENTER);
        dateLine.setTextSize(18);
        dateLine.setPadding(pad, pad, pad, pad / 2);

        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The day wheel follows the month length (Esfand has 30 days in leap years).
                int length = today.getMonthLength(yearPicker.getValue(), monthPicker.getValue());
                if (dayPicker.getValue() > length) {
                    dayPicker.setValue(length);
                }
                dayPicker.setMaxValue(length);
                dateLine.setText(chosen(yearPicker, monthPicker, dayPicker).getPersianLongDate());
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);
        dateLine.setText(chosen(yearPicker, monthPicker, dayPicker).getPersianLongDate());

        // Left to right: year, month, day, so that it reads day, month, year from the right.
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(pad / 4, 0, pad / 4, 0);
            wheels.addView(picker, params);
        }

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(0, 0, 0, pad / 2);
        content.addView(dateLine, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final PersianPickerListener target = listener;
        final boolean[] picked = {false};
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(positiveButtonString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        picked[0] = true;
                        if (target != null) {
                            target.onDateSelected(chosen(yearPicker, monthPicker, dayPicker));
                        }
                    }
                })
                .setNegativeButton(negativeButtonString, null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!picked[0] && target != null) {
                    target.onDismissed();
                }
            }
        });
        dialog.show();

        if (typeFace != null) {
            dateLine.setTypeface(typeFace);
            for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
                applyTypeface(picker);
            }
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(which);
                if (button != null) {
                    button.setTypeface(typeFace);
                }
            }
        }
    }

    private static PersianDateImpl chosen(NumberPicker year, NumberPicker month, NumberPicker day) {
        PersianDateImpl date = new PersianDateImpl();
        date.setDate(year.getValue(), month.getValue(), day.getValue());
        return date;
    }

    /** The wheel's text field is a child TextView; the font reaches the selected value. */
    private void applyTypeface(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeFace);
            }
        }
    }
}
