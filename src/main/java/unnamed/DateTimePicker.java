/*
 * Drives five wheel views for year, month, day, hour and minute inside a given layout, and turns
 * their positions into a date-time string. setDateTime looks up the wheels, fills them and sets
 * their start positions, so it must run before setCyclic or getSelectedDateTime. Year and month
 * listeners rebuild the day wheel so it offers only valid days for the chosen month and year. The
 * picker mode hides the unused wheels and picks one text size for all of them.
 */
package unnamed;

import android.view.View;

import com.client.osw.R;
import com.client.osw.lib.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DateTimePicker {
	private View view;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private WheelView hourWheel;
	private WheelView minWheel;
	/**
	 * Year wheel items cover 1990 to 2100 inclusive; a year outside this range gives an index
	 * outside the wheel.
	 */
	private int startYear = 1990;
	private int endYear = 2100;
	private TimePickerView.TimePickerType pickerMode;
	public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public DateTimePicker(View view, TimePickerView.TimePickerType pickerMode) {
		this.view = view;
		this.pickerMode = pickerMode;
		setView(view);
	}

	/**
	 * Month and day are 1-based and hours and minutes are 0-based, matching how each is turned
	 * into a wheel index below.
	 */
	public void setDateTime(final int year, final int month, int day, int hours, int mins) {
		String[] THIRTYONE_DAY_MONTHS = {"1", "3", "5", "7", "8", "10", "12"};
		String[] THIRTY_DAY_MONTHS = {"4", "6", "9", "11"};
		final List<String> thirtyOneDayMonths = Arrays.asList(THIRTYONE_DAY_MONTHS);
		final List<String> thirtyDayMonths = Arrays.asList(THIRTY_DAY_MONTHS);


		// Year
		yearWheel = view.findViewById(R.id.year);
		NumericWheelAdapter yearWheelAdapter = new NumericWheelAdapter(startYear, endYear);
		yearWheel.setAdapter(yearWheelAdapter);// 设置"年"的显示数据
		yearWheel.setCurrentItem(year - startYear);// 初始化时显示的数据

		// Month
		monthWheel = view.findViewById(R.id.month);
		List<String> monthList = new ArrayList<String>();
		monthList.add("Jan");
		monthList.add("Feb");
		monthList.add("Mar");
		monthList.add("Apr");
		monthList.add("May");
		monthList.add("Jun");
		monthList.add("Jul");
		monthList.add("Aug");
		monthList.add("Sep");
		monthList.add("Oct");
		monthList.add("Nov");
		monthList.add("Dec");
		
		WheelAdapter monthAdapter = new WheelAdapter(monthList);
		monthWheel.setAdapter(monthAdapter);
		monthWheel.setCurrentItem(month - 1);

		// Day

		dayWheel = view.findViewById(R.id.day);
		// Months are matched as strings against the two lists, so a month in neither list is
		// treated as February and gets 29 or 28 days by the leap-year rule.
		if (thirtyOneDayMonths.contains(String.valueOf(month))) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
		} else if (thirtyDayMonths.contains(String.valueOf(month))) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
		} else {
			// 闰年
			if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
				dayWheel.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
			else
				dayWheel.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
		}
		dayWheel.setCurrentItem(day - 1);

		// Hour
		hourWheel = view.findViewById(R.id.hour);
		hourWheel.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
		hourWheel.setCurrentItem(hours);

		// Minute
		minWheel = view.findViewById(R.id.min);
		minWheel.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		minWheel.setCurrentItem(mins);

		// Wheel positions are offsets: year from startYear, month from January
		OnWheelItemSelectedListener yearListener = new OnWheelItemSelectedListener() {
			public void onItemSelected(WheelView wheel, int yearIndex) {
				int maxItem = 0;
				int currentYear = yearIndex + startYear;
				int currentMonth = monthWheel.getCurrentItem() + 1;
				System.out.println("year_num--->" + yearIndex);
				if (thirtyOneDayMonths.contains(String.valueOf(currentMonth))) {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
					maxItem = 31;
				} else if (thirtyDayMonths.contains(String.valueOf(currentMonth))) {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
					maxItem = 30;
				} else {
					// 2100 is divisible by 4 and by 100 but not by 400, so it gets 28 days, while
					// 2000 would get 29.
					if ((currentYear % 4 == 0 && currentYear % 100 != 0) || (currentYear % 400 == 0)) {
						dayWheel.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
						maxItem = 29;
					} else {
						dayWheel.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
						maxItem = 28;
					}
				}
				// The day index is clamped after the adapter is replaced; day 31 (index 30)
				// becomes index 29 when April is chosen.
				if (dayWheel.getCurrentItem() > maxItem - 1) {
					dayWheel.setCurrentItem(maxItem - 1);
				}
			}
		};
		OnWheelItemSelectedListener monthListener = new OnWheelItemSelectedListener() {
			public void onItemSelected(WheelView wheel, int position) {
				int maxItem = 0;
				// The wheel gives a 0-based index, so one is added to match the month numbers in
				// the lists.
				position += 1;
				int currentYear = yearWheel.getCurrentItem() + startYear;
				System.out.println("month_num--->" + position);
				if (thirtyOneDayMonths.contains(String.valueOf(position))) {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
					maxItem = 31;
				} else if (thirtyDayMonths.contains(String.valueOf(position))) {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
					maxItem = 30;
				} else {
					if ((currentYear % 4 == 0 && currentYear % 100 != 0) || (currentYear % 400 == 0)) {
						dayWheel.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
						maxItem = 29;
					} else {
						dayWheel.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
						maxItem = 28;
					}
				}
				if (dayWheel.getCurrentItem() > maxItem - 1) {
					dayWheel.setCurrentItem(maxItem - 1);
				}
			}
		};
		
		yearWheel.setOnItemSelectedListener(yearListener);
		monthWheel.setOnItemSelectedListener(monthListener);

		// Base size 6 is multiplied by 4 when two or three wheels stay visible and by 3 when four
		// or five do, giving 24 or 18.
		int textSize = 6;
		switch (pickerMode) {
		case YEAR_MONTH_DAY:
			textSize = textSize * 4;
			hourWheel.setVisibility(View.GONE);
			minWheel.setVisibility(View.GONE);
			break;
		case HOURS_MINS:
			textSize = textSize * 4;
			yearWheel.setVisibility(View.GONE);
			monthWheel.setVisibility(View.GONE);
			dayWheel.setVisibility(View.GONE);
			break;
		case MONTH_DAY_HOUR_MIN:
			textSize = textSize * 3;
			yearWheel.setVisibility(View.GONE);
			break;
		case YEAR_MONTH:
			textSize = textSize * 4;
			dayWheel.setVisibility(View.GONE);
			hourWheel.setVisibility(View.GONE);
			minWheel.setVisibility(View.GONE);
			break;
		case ALL:
			textSize = textSize * 3;
			break;
		}
		dayWheel.setTextSize(textSize);
		monthWheel.setTextSize(textSize);
		yearWheel.setTextSize(textSize);
		hourWheel.setTextSize(textSize);
		minWheel.setTextSize(textSize);
	}

	/**
	 * Every wheel is set to the same value; the wheels are only assigned in setDateTime.
	 */
	public void setCyclic(boolean cyclic) {
		yearWheel.setCyclic(cyclic);
		monthWheel.setCyclic(cyclic);
		dayWheel.setCyclic(cyclic);
		hourWheel.setCyclic(cyclic);
		minWheel.setCyclic(cyclic);
	}

	/**
	 * Fields are not zero-padded, so month index 0 and minute 5 give "-1-" and ":5" in the result;
	 * hidden wheels still add their current values.
	 */
	public String getSelectedDateTime() {
		StringBuffer selectedDateTime = new StringBuffer();
		int month = monthWheel.getCurrentItem() + 1;
		selectedDateTime.append(yearWheel.getCurrentItem() + startYear).append("-").append(month).append("-")
				.append(dayWheel.getCurrentItem() + 1).append(" ")
				.append(hourWheel.getCurrentItem()).append(":")
				.append(minWheel.getCurrentItem());
		return selectedDateTime.toString();
	}

	public void setView(View view) {
		this.view = view;
	}
}
