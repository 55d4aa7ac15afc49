/*
 * Shows a date-and-time wheel panel over the activity's content and hands the confirmed value to a
 * listener as a Date. The constructor inflates the panel without attaching it and wires all three
 * clicks. setTime, setCyclic and the listener are set before show(), which adds the panel to the
 * content view. On confirm, the picker's text is parsed with DateTimePicker.dateFormat, so that
 * format has to match what getSelectedDateTime returns.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.osw.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * A date and time picker: a panel of wheels at the bottom of the activity, driven by DateTimePicker.
 * Confirm hands the chosen date to the listener; cancel, or a tap beside the panel when cancelable,
 * closes it.
 */
public class TimePickerView implements View.OnClickListener {
    public enum TimePickerType {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final ViewGroup decorView;
    private final View rootView;
    private final DateTimePicker picker;
    private OnTimeSelectListener timeSelectListener;
    private boolean cancelable;

    public TimePickerView(Activity activity, TimePickerType type) {
        decorView = activity.findViewById(android.R.id.content);
        // With attachToRoot false, the panel gets layout params from the content view, but
        // attaching is left to show().
        rootView = LayoutInflater.from(activity).inflate(R.layout.pickerview_time, decorView, false);
        rootView.setOnClickListener(this);
        rootView.findViewById(R.id.btnSubmit).setOnClickListener(this);
        rootView.findViewById(R.id.btnCancel).setOnClickListener(this);
        picker = new DateTimePicker(rootView.findViewById(R.id.timepicker), type);
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar counts months from 0, so 1 is added: March, stored as 2, is passed as 3.
        picker.setDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public void setCyclic(boolean cyclic) {
        picker.setCyclic(cyclic);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        timeSelectListener = listener;
    }

    public void show() {
        // A view that already has a parent can't be added again, so a second show() while the
        // panel is open does nothing.
        if (rootView.getParent() == null) {
            decorView.addView(rootView);
        }
    }

    public void dismiss() {
        decorView.removeView(rootView);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, confirm falls through to dismiss as cancel does. A ParseException
        // is printed and the panel still closes.
        if (view.getId() == R.id.btnSubmit && timeSelectListener != null) {
            try {
                timeSelectListener.onTimeSelect(DateTimePicker.dateFormat.parse(picker.getSelectedDateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (view == rootView && !cancelable) {
            return;
        }
        dismiss();
    }
}
