/*
 * A bottom-docked dialog that limits picks to a start and an end date. The constructor parses the
 * bounds, inflates the layout and sets the bounds as the DatePicker's min and max. show(time)
 * clamps the starting value into range and loads it into both pickers. OK runs confirm, which
 * builds a Date from the pickers, clamps it in time mode, writes it into the target and dismisses.
 * specificTime chooses both whether the TimePicker is visible and which format confirm writes.
 */
package com.ixdarel.chenganyanbao.widget.date_pop;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixdarel.chenganyanbao.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom dialog to pick a date (and, with {@code showSpecificTime(true)}, a time) between a start
 * and an end given as "yyyy-MM-dd HH:mm". On confirm the pick is written into the target TextView
 * as "yyyy-MM-dd HH:mm", or "yyyy-MM-dd" when the time is not shown.
 */
public class CustomDatePicker {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String DATE = "yyyy-MM-dd";

    private final Dialog dialog;
    private final TextView target;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final Date startDate;
    private final Date endDate;
    /**
     * Defaults to date plus time, so the TimePicker stays visible until showSpecificTime(false) is
     * called.
     */
    private boolean specificTime = true;

    public CustomDatePicker(Context context, TextView target, String startDate, String endDate) {
        this.target = target;
        // An unparsable or null bound becomes null, and then that side is not limited below.
        this.startDate = parse(startDate, null);
        this.endDate = parse(endDate, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.custom_date_picker_dialog, null);
        dialog.setContentView(view);
        datePicker = (DatePicker) view.findViewById(R.id.custom_date_picker_date);
        timePicker = (TimePicker) view.findViewById(R.id.custom_date_picker_time);
        // The 24-hour view matches the HH field of the output format.
        timePicker.setIs24HourView(true);
        if (this.startDate != null) {
            datePicker.setMinDate(this.startDate.getTime());
        }
        if (this.endDate != null) {
            datePicker.setMaxDate(this.endDate.getTime());
        }
        view.findViewById(R.id.custom_date_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.custom_date_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** true: pick date and time; false: date only. */
    public void showSpecificTime(boolean show) {
        specificTime = show;
        timePicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Opens the dialog at the given time ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"); the end if unparsable. */
    public void show(String time) {
        // The fallback is endDate when it exists, otherwise now. For example, show(null) with an
        // end of "2024-06-30 18:00" opens at that end.
        Date initial = parse(time, endDate != null ? endDate : new Date());
        // The initial value is clamped into [startDate, endDate]. Setting a date outside the
        // picker's min or max would not match what the pickers can show.
        if (startDate != null && initial.before(startDate)) {
            initial = startDate;
        }
        if (endDate != null && initial.after(endDate)) {
            initial = endDate;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(initial);
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        dialog.show();
    }

    private void confirm() {
        Calendar c = Calendar.getInstance();
        // clear() sets seconds and milliseconds to zero, so only minutes take part in the bound
        // checks and the output. Without it, the seconds of the current time would be kept.
        c.clear();
        if (specificTime) {
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        } else {
            // In date-only mode the time is midnight, because clear() zeroed every field.
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        Date picked = c.getTime();
        // Only the time part can go past a bound, because the DatePicker already limits the day.
        // With a start of "2024-01-05 09:30", picking 5 Jan 08:00 is raised to 09:30.
        if (specificTime && startDate != null && picked.before(startDate)) {
            picked = startDate;
        }
        if (specificTime && endDate != null && picked.after(endDate)) {
            picked = endDate;
        }
        // The format follows the current mode, so date-only picks are written without a time.
        target.setText(new SimpleDateFormat(specificTime ? DATE_TIME : DATE, Locale.CHINA).format(picked));
        dialog.dismiss();
    }

    /**
     * Returns the first pattern that parses the trimmed text, or fallback when the text is null or
     * neither pattern fits.
     */
    private static Date parse(String text, Date fallback) {
        if (text == null) {
            return fallback;
        }
        // The order matters. SimpleDateFormat.parse reads a leading prefix, so trying DATE first
        // would accept "2024-01-05 10:00" and drop the time. "2024-01-05" fails DATE_TIME and then
        // parses as midnight.
        String[] patterns = {DATE_TIME, DATE};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return fallback;
    }
}
