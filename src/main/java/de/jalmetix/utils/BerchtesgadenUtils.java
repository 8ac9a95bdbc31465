package de.jalmetix.utils;

import com.google.common.collect.TreeMultiset;

import de.jalmetix.scarpedAPI.BSREventArray;
import de.jalmetix.scarpedAPI.BSREventDateArray;
import de.jalmetix.scarpedAPI.BerchtesgadenServerRequests;
import de.jalmetix.scarpedAPI.ServerCommunicationAPI;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Reads what the engine's Berchtesgaden server requests have received: the event calendar and the
 * time of the last path conditions update. Without the server requests (or before anything was
 * received) the calendar is empty and the last update is the time 0.
 */
public final class BerchtesgadenUtils {

    private BerchtesgadenUtils() {
    }

    /**
     * The events and, sorted by start, each of their dates. An event with several dates appears
     * once in events and once per date in dates.
     */
    public static class EventCalendar {

        public static class Event {
            public final String title;
            /** HTML */
            public final String description;

            public Event(String title, String description) {
                this.title = title;
                this.description = description;
            }
        }

        /**
         * One date of an event, ordered by start, then end, then event. An end at the time 0 means
         * the date has no end time.
         */
        public static class EventDate implements Comparable<EventDate> {
            public final Date startDateTimeLocal;
            public final Date endDateTimeLocal;
            /** Index of the event in EventCalendar.events. */
            public final int eventIndex;

            public EventDate(Date startDateTimeLocal, Date endDateTimeLocal, int eventIndex) {
                this.startDateTimeLocal = startDateTimeLocal;
                this.endDateTimeLocal = endDateTimeLocal;
                this.eventIndex = eventIndex;
            }

            @Override
            public int compareTo(EventDate other) {
                int c = startDateTimeLocal.compareTo(other.startDateTimeLocal);
                if (c == 0) {
                    c = endDateTimeLocal.compareTo(other.endDateTimeLocal);
                }
                if (c == 0) {
                    c = Integer.compare(eventIndex, other.eventIndex);
                }
                return c;
            }

            @Override
            public boolean equals(Object o) {
                return o instanceof EventDate && compareTo((EventDate) o) == 0;
            }

            @Override
            public int hashCode() {
                return startDateTimeLocal.hashCode() * 31 + eventIndex;
            }
        }

        public final ArrayList<Event> events = new ArrayList<Event>();
        public final TreeMultiset<EventDate> dates = TreeMultiset.create();
    }

    private static BerchtesgadenServerRequests getServerRequests() {
        ServerCommunicationAPI serverCommunicationAPI = ScarpedApp.getInstance().getServerCommunicationAPI();
        return serverCommunicationAPI != null ? serverCommunicationAPI.getBerchtesgadenServerRequests() : null;
    }

    /** The events received so far; never null. Dates without a start are left out. */
    public static EventCalendar getEvents() {
        EventCalendar calendar = new EventCalendar();
        BerchtesgadenServerRequests serverRequests = getServerRequests();
        if (serverRequests == null) {
            return calendar;
        }
        BSREventArray events = serverRequests.getEvents();
        for (int i = 0; i < events.size(); i++) {
            BerchtesgadenServerRequests.Event event = events.get(i);
            int eventIndex = calendar.events.size();
            calendar.events.add(new EventCalendar.Event(nullToEmpty(event.getTitle()), nullToEmpty(event.getDescription())));
            BSREventDateArray dates = event.getDates();
            for (int j = 0; dates != null && j < dates.size(); j++) {
                BerchtesgadenServerRequests.Event.Date date = dates.get(j);
                Date start = date.getStartDateTimeLocal();
                if (start == null) {
                    continue;
                }
                Date end = date.getEndDateTimeLocal();
                calendar.dates.add(new EventCalendar.EventDate(start, end != null ? end : new Date(0), eventIndex));
            }
        }
        return calendar;
    }

    /** Time of the last path conditions update; the time 0 if there was none. */
    public static Date lastUpdate() {
        BerchtesgadenServerRequests serverRequests = getServerRequests();
        Date date = serverRequests != null ? serverRequests.getPathConditionsLastUpdate() : null;
        return date != null ? date : new Date(0);
    }

    /** lastUpdate as short date and time in the user's language, "-" if there was none. */
    public static String lastUpdateString() {
        Date date = lastUpdate();
        if (date.getTime() == 0) {
            return "-";
        }
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault()).format(date);
    }

    private static String nullToEmpty(String s) {
        return s != null ? s : "";
    }
}
