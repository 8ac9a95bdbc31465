/*
 * Lists the event dates from BerchtesgadenUtils one month at a time, with arrows to step between
 * months and a calendar overlay to jump to a day. initialize pins mCurrentMonth to the first of
 * the current month, registers for server updates and loads the events. onEventsUpdated replaces
 * mEvents and rebuilds both the list and the calendar. Each month's list is a range view of the
 * sorted mEvents.dates between probes built from this month's start and next month's start, and
 * the same probes decide whether the arrows show. Tapping a row builds an HTML page from its event
 * and opens it through QuickLinkFactory.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.common.collect.BoundType;
import com.google.common.collect.SortedMultiset;
import com.google.common.collect.TreeMultiset;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import de.jalmetix.interfaces.IBerchtesgadenServerRequestsCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.BerchtesgadenUtils;
import de.jalmetix.utils.BerchtesgadenUtils.EventCalendar;
import de.jalmetix.utils.BerchtesgadenUtils.EventCalendar.Event;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;

public class BerchtesgadenEvents extends RMActivity implements IBerchtesgadenServerRequestsCallback
{
	private static final String TAG = "de.jalmetix.main.BerchtesgadenEvents";

	/**
	 * After initialize this stays at day one with the time cleared. Month steps and calendar picks
	 * change only the year and month, so its time is the first instant of the shown month and
	 * serves as the lower range bound.
	 */
	private Calendar mCurrentMonth = GregorianCalendar.getInstance();

	private View mIBMonthPrev;
	private View mIBMonthNext;
	private TextView mTVDate;
	private ListView mListView;
	private ListAdapter mListAdapter;
	private Handler mHandler;

	/**
	 * Snapshot from BerchtesgadenUtils.getEvents, replaced on each onEventsUpdated. dates holds
	 * the occurrences and events holds the entries they point to by eventIndex.
	 */
	private BerchtesgadenUtils.EventCalendar mEvents;

	private View mGrpCalendar;
	private MaterialCalendarView mCalendar;
	private View mBtnCalendarOk;

	/**
	 * Date.getYear counts from 1900, so a value of 124 becomes 2024.
	 */
	private CalendarDay convertDateToCalendarDay(Date date)
	{
		// Material Calendar View 1.4 counts months from 0, as Date does
		return CalendarDay.from(date.getYear() + 1900, date.getMonth(), date.getDate());
	}

	/**
	 * True when some entry sorts strictly before a probe built from the first instant of the
	 * current month, i.e. stepping back would show something.
	 */
	private boolean hasEarlierData()
	{
		final SortedMultiset<EventCalendar.EventDate> prevPaths = mEvents.dates.headMultiset(new EventCalendar.EventDate(mCurrentMonth.getTime(), new Date(0), 0), BoundType.OPEN);
		return !prevPaths.isEmpty();
	}

	private boolean hasLaterData()
	{
		// Cloned so that moving to the next month leaves mCurrentMonth itself unchanged.
		final Calendar nextMonth = (Calendar) mCurrentMonth.clone();
		nextMonth.add(Calendar.MONTH, 1);

		// Closed bound, so an entry sorting equal to the probe for the first instant of next month
		// counts as later data.
		final SortedMultiset<EventCalendar.EventDate> nextPaths = mEvents.dates.tailMultiset(new EventCalendar.EventDate(nextMonth.getTime(), new Date(0), 0), BoundType.CLOSED);
		return !nextPaths.isEmpty();
	}

	private void scrollToCurrentDate()
	{
		Calendar c1 = GregorianCalendar.getInstance();
		c1.setTime(new Date());

		final Calendar today = GregorianCalendar.getInstance();
		// Clearing and then setting only the year, month and day gives midnight today, so events
		// that started earlier today still count as upcoming.
		today.clear();
		today.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.get(Calendar.DAY_OF_MONTH));

		scrollToDate(today);
	}

	/**
	 * Selects the first row of the current adapter whose start is at or after the given date; it
	 * searches only the month the adapter holds.
	 */
	private void scrollToDate(final Calendar date)
	{
		final int count = mListAdapter.getCount();
		// falls back to the first row when no event starts at or after the date
		int i = 0;
		for (int j = 0; j < count; j++) {
			BerchtesgadenUtils.EventCalendar.EventDate eventDate = (EventCalendar.EventDate) mListAdapter.getItem(j);
			if (eventDate.startDateTimeLocal.compareTo(date.getTime()) >= 0) {
				i = j;
				break;
			}
		}

		// With an empty list, count is 0 and i stays 0, so no selection is attempted.
		if (i<count) {
			mListView.setSelection(i);
		}
	}

	private void updateCalendarView() {
		final MaterialCalendarView c = mCalendar;
		// The layout may not contain a calendar view, in which case findViewById gave null and the
		// calendar step is skipped.
		if (c != null) {
			// Rebuilt from scratch: every day is disabled first, then the available-days decorator
			// added after it re-enables, and dots, only the days holding an entry's start or end.
			c.removeDecorators();
			final AllDaysDisabledDecorator disableDates = new AllDaysDisabledDecorator();
			c.addDecorator(disableDates);

			final TreeMultiset<EventCalendar.EventDate> dates = mEvents.dates;
			if (dates!=null && dates.size()!=0) {
				final Date dateMin;
				final Date dateMax;

				// The bounds come from the first entry's start and the last entry's end in the
				// multiset's order.
				dateMin = dates.firstEntry().getElement().startDateTimeLocal;
				dateMax = dates.lastEntry().getElement().endDateTimeLocal;
				c.state().edit().setMinimumDate(convertDateToCalendarDay(dateMin)).setMaximumDate(convertDateToCalendarDay(dateMax)).commit();

				final ArrayList<CalendarDay> calendarDates = new ArrayList<>();
				// Only start and end days are added, so an event from the 3rd to the 5th marks the
				// 3rd and the 5th but not the 4th.
				for (EventCalendar.EventDate date : dates) {
					calendarDates.add(convertDateToCalendarDay(date.startDateTimeLocal));
					calendarDates.add(convertDateToCalendarDay(date.endDateTimeLocal));
				}

				final AvailableDaysDecorator enableDates = new AvailableDaysDecorator(getResources().getColor(R.color.green_dark), calendarDates);
				c.addDecorator(enableDates);
			}
		}
	}

	private void updateEventsList()
	{
		// The header shows the localized month name and the year, e.g. "March 2024".
		mTVDate.setText(new SimpleDateFormat("MMMM", Locale.getDefault()).format(mCurrentMonth.getTime()) + " " + Integer.toString(mCurrentMonth.get(Calendar.YEAR)));
		// INVISIBLE rather than GONE keeps the arrow's space, so the header does not shift.
		mIBMonthPrev.setVisibility(hasEarlierData() ? View.VISIBLE : View.INVISIBLE);
		mIBMonthNext.setVisibility(hasLaterData() ? View.VISIBLE : View.INVISIBLE);

		// A fresh adapter for each month, wrapping a range view of mEvents.dates.
		mListAdapter = new ListAdapter(getEventDatesForCurrentMonth());
		mListView.setAdapter(mListAdapter);
	}

	public void actionCalendarOk(View view)
	{
		final MaterialCalendarView c = mCalendar;
		if (c != null) {
			// This is reached with a date selected because actionShowCalendar disables the OK
			// button and only onDateSelected enables it.
			final CalendarDay selectedDay = c.getSelectedDate();

			final int year = selectedDay.getYear();
			final int month = selectedDay.getMonth();
			final int day = selectedDay.getDay();

			// The day of month is left alone, so mCurrentMonth stays on day one.
			mCurrentMonth.set(Calendar.YEAR, year);
			mCurrentMonth.set(Calendar.MONTH, month);
			// The list must be rebuilt for the picked month before scrolling, since scrollToDate
			// searches the current adapter.
			updateEventsList();

			final Calendar cal = GregorianCalendar.getInstance();
			cal.clear();
			cal.set(year, month, day);
			scrollToDate(cal);
		}
		actionHideCalendar(view);
	}

	public void actionHideCalendar(View view)
	{
		Utils.setVisibilityWithNullCheck(mGrpCalendar, View.GONE);
	}

	public void actionNextMonth(View view)
	{
		// Stepping forward is refused when nothing lies at or after next month.
		if (hasLaterData()) {
			mCurrentMonth.add(Calendar.MONTH, 1);
			updateEventsList();
		}
	}

	public void actionPrevMonth(View view)
	{
		// Stepping back is refused when nothing lies before this month.
		if (hasEarlierData()) {
			mCurrentMonth.add(Calendar.MONTH, -1);
			updateEventsList();
		}
	}

	public void actionShowCalendar(View view)
	{
		Utils.setVisibilityWithNullCheck(mGrpCalendar, View.VISIBLE);

		final MaterialCalendarView c = mCalendar;
		if (c != null) {
			c.clearSelection();
		}

		final View btn = mBtnCalendarOk;
		if (btn != null) {
			btn.setEnabled(false);
		}
	}

	protected class ListAdapter extends BaseAdapter
	{
		final SortedMultiset<BerchtesgadenUtils.EventCalendar.EventDate> events;

		public ListAdapter(SortedMultiset<EventCalendar.EventDate> eventDates)
		{
			events = eventDates;
		}

		final SimpleDateFormat DateFormatter = new SimpleDateFormat("dd.MM.", Locale.getDefault());
		final SimpleDateFormat TimeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        final SimpleDateFormat OnlyDayFormatter = new SimpleDateFormat("dd.", Locale.getDefault());
        final SimpleDateFormat OnlyMonthFormatter = new SimpleDateFormat("MM.", Locale.getDefault());

		@Override
		public int getCount()
		{
			return events.size();
		}

		@Override
		public Object getItem(int position)
		{
			// Walks the multiset in order up to position, so each lookup is linear, and it returns
			// null past the end. Duplicate entries are visited once per occurrence, so positions
			// line up with getCount.
			int i=0;
            for (EventCalendar.EventDate d : events) {
				if (i==position) {
					return d;
				}
				i++;
			}
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			final EventCalendar.EventDate d = (EventCalendar.EventDate) getItem(position);
			final ViewHolder holder;
			// Rows are recycled: a ViewHolder is built only for a freshly inflated row and is kept
			// in its tag.
			if (convertView == null) {
				convertView = RMLayoutInflater.from(BerchtesgadenEvents.this).inflate(R.layout.rm_berchtesgaden_event_row, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Both are reset first because a recycled row may still carry the hidden state from
			// another position.
			Utils.setVisibilityWithNullCheck(holder.grpDate, View.VISIBLE);

			Utils.setVisibilityWithNullCheck(holder.divider, View.VISIBLE);

			if (position == 0) {
				Utils.setVisibilityWithNullCheck(holder.divider, View.GONE);
			} else if (position > 0) {
				// The adapter holds a single month, so an equal day of month means the same date.
				// For two events on the 12th, the second row hides its date (INVISIBLE keeps the
				// alignment) and its divider.
				final EventCalendar.EventDate d2 = (EventCalendar.EventDate) getItem(position - 1);
				// same day of month as the previous row: hide the date group
				if (d.startDateTimeLocal.getDate() == d2.startDateTimeLocal.getDate()) {
					Utils.setVisibilityWithNullCheck(holder.grpDate, View.INVISIBLE);
					Utils.setVisibilityWithNullCheck(holder.divider, View.GONE);
				}
			}

			holder.setEvent(d);
			return convertView;
		}

		protected class ViewHolder
		{
			public final TextView tvDate;
            public final TextView tvDateDay;
            public final TextView tvDateMonth;
            public final TextView tvStartTime;
			public final TextView tvStartTimeUnit;
			public final TextView tvTimeDivider;
			public final TextView tvEndTime;
			public final TextView tvEndTimeUnit;
			public final TextView tvTitle;
			public final TextView tvDescription;
			public final View grpDate;
			public final View divider;

			ViewHolder(View v)
			{
				tvDate = (TextView)v.findViewById(R.id.tvDate);
                tvDateDay = (TextView)v.findViewById(R.id.tvDateDay);
                tvDateMonth = (TextView)v.findViewById(R.id.tvDateMonth);
                tvStartTime = (TextView)v.findViewById(R.id.tvTimeStart);
				tvStartTimeUnit = (TextView)v.findViewById(R.id.tvTimeStartUnit);
				tvTimeDivider = (TextView)v.findViewById(R.id.tvTimeDivider);
				tvEndTime = (TextView)v.findViewById(R.id.tvTimeEnd);
				tvEndTimeUnit = (TextView)v.findViewById(R.id.tvTimeEndUnit);
				tvTitle = (TextView)v.findViewById(R.id.tvTitle);
				tvDescription = (TextView)v.findViewById(R.id.tvDescription);

				// Runs once per inflated view, so each unit gets exactly one space however often
				// the row is rebound.
				tvStartTimeUnit.setText(tvStartTimeUnit.getText() + " ");
				tvEndTimeUnit.setText(" " + tvEndTimeUnit.getText());

				grpDate = v.findViewById(R.id.grpDate);
				divider = v.findViewById(R.id.divider);
			}

			public void setEvent(EventCalendar.EventDate d) {
				// eventIndex points into mEvents.events, and several dates can share one event.
				final Event e = mEvents.events.get(d.eventIndex);
				tvTitle.setText(e.title);
				tvDescription.setText(Html.fromHtml(e.description));
				Utils.setTextWithNullCheck(tvDate, DateFormatter.format(d.startDateTimeLocal));
                Utils.setTextWithNullCheck(tvDateDay, OnlyDayFormatter.format(d.startDateTimeLocal));
                Utils.setTextWithNullCheck(tvDateMonth, OnlyMonthFormatter.format(d.startDateTimeLocal));
                tvStartTime.setText(TimeFormatter.format(d.startDateTimeLocal));
				// An end of 0 ms marks an open end, so only the start time and its unit show.
				// Otherwise the divider, the end time and the end unit show, and the start unit is
				// hidden.
				if (d.endDateTimeLocal.getTime() != 0) {
					tvEndTime.setText(TimeFormatter.format(d.endDateTimeLocal));
					tvTimeDivider.setVisibility(View.VISIBLE);
					tvEndTime.setVisibility(View.VISIBLE);
					tvEndTimeUnit.setVisibility(View.VISIBLE);
					tvStartTimeUnit.setVisibility(View.GONE);
				} else {
					tvTimeDivider.setVisibility(View.INVISIBLE);
					tvEndTime.setVisibility(View.INVISIBLE);
					tvEndTimeUnit.setVisibility(View.GONE);
					tvStartTimeUnit.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	protected SortedMultiset<EventCalendar.EventDate> getEventDatesForCurrentMonth()
	{
		// Half-open range: for March, entries from the probe at 1 March 00:00 inclusive up to the
		// probe at 1 April 00:00 exclusive.
		final Calendar nextMonth = (Calendar) mCurrentMonth.clone();
		nextMonth.add(Calendar.MONTH, 1);
		final SortedMultiset<EventCalendar.EventDate> events = mEvents.dates.tailMultiset(new EventCalendar.EventDate(mCurrentMonth.getTime(), new Date(0), 0), BoundType.CLOSED)
																							.headMultiset(new EventCalendar.EventDate(nextMonth.getTime(), new Date(0), 0), BoundType.OPEN);
		return events;
	}

	@Override
	public void initialize(Bundle savedInstanceState)
	{
		super.initialize(savedInstanceState);

		setContentView(R.layout.rm_berchtesgaden_events);

		mIBMonthPrev = findViewById(R.id.ibMonthPrev);
		mIBMonthNext = findViewById(R.id.ibMonthNext);
		mTVDate = (TextView)findViewById(R.id.tvDate);
		mListView = (ListView)findViewById(R.id.list);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Resolved through the current adapter, so the position refers to the shown
				// month's list.
				final EventCalendar.EventDate eventDate = (EventCalendar.EventDate) mListAdapter.getItem(position);

				final Bundle params = new Bundle();
				final Event e = mEvents.events.get(eventDate.eventIndex);
				// Only the title is escaped; the description goes into the page body as HTML.
				final String title = e.title != null ? Html.escapeHtml(e.title) : null;
				params.putString("CONTENT", "<html><head><style>a:link {color: #8bb919} body {background-color: #00000000; color: #ffffff}</style><title>" + title + "</title><meta name=viewport content=\"width=device-width,user-scalable=no, initial-scale=1, maximum-scale=1\"></head><body>" +
						"<div style=\"color: #ffffff; background-color: #00000000; width: 100%; margin: 0 auto; padding: 0;\" class=\"info-title\"><h3 id=\"name\" align=\"center\">" + title + "</h3></div>" +
                        e.description +
						"</body></html>");
				params.putBoolean("LOAD_HTTP_INTERNALLY", false);
				QuickLinkFactory.startActivity(BerchtesgadenEvents.this, QuickLinkFactory.IntentActionHTMLView, subtitle, params);
			}
		});

		// The clone is used only to read today's year and month; mCurrentMonth is then reset to
		// day one with the time cleared.
		final Calendar now = (Calendar) mCurrentMonth.clone();
		now.setTime(new Date());

		mCurrentMonth.clear();
		mCurrentMonth.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.getActualMinimum(Calendar.DAY_OF_MONTH));

		mGrpCalendar = findViewById(R.id.grpCalendar);
		mCalendar = (MaterialCalendarView) findViewById(R.id.calendar);
		mBtnCalendarOk = findViewById(R.id.btnCalendarOk);

		final MaterialCalendarView c = mCalendar;
		if (c != null) {
			c.setOnDateChangedListener(new OnDateSelectedListener()
			{
				@Override
				public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected)
				{
					BerchtesgadenEvents.this.onDateSelected(widget, date, selected);
				}
			});
		}

		// Registering means later event loads refresh this screen. The direct call sets mEvents
		// before updateEventsList reads it.
		ScarpedApp.getInstance().registerBerchtesgadenServerRequestsListener(this);
		onEventsUpdated();

		updateEventsList();
		// Runs after the current month's list is built, so the first row starting today or later
		// is selected, or else the first row.
		scrollToCurrentDate();
	}

	/**
	 * Copies the days into a HashSet because shouldDecorate checks membership for every visible
	 * day.
	 */
	public class AvailableDaysDecorator implements DayViewDecorator
	{
		private final HashSet<CalendarDay> dates;
		private final int color;

		AvailableDaysDecorator(int color, Collection<CalendarDay> dates)
		{
			this.color = color;
			this.dates = new HashSet<>(dates);
		}

		@Override
		public boolean shouldDecorate(CalendarDay day)
		{
			return dates.contains(day);
		}

		@Override
		public void decorate(DayViewFacade view)
		{
			view.setDaysDisabled(false);
			view.addSpan(new DotSpan(5, color));
		}
	}

	public class AllDaysDisabledDecorator implements DayViewDecorator
	{
		@Override
		public boolean shouldDecorate(CalendarDay day)
		{
			// Matches every day, so all days start out disabled until another decorator re-enables
			// them.
			return true;
		}

		@Override
		public void decorate(DayViewFacade view)
		{
			view.setDaysDisabled(true);
		}
	}

	public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected)
	{
		final View btn = mBtnCalendarOk;
		if (btn != null) {
			btn.setEnabled(true);
		}
	}

	@Override
	public void onPathConditionsUpdated()
	{

	}

	@Override
	public void onEventsUpdated()
	{
		// Reloads the snapshot and refreshes the list and the calendar; mCurrentMonth keeps the
		// month being viewed.
		mEvents = BerchtesgadenUtils.getEvents();
		updateEventsList();
		updateCalendarView();
	}
}
