/*
 * Converts Date, java.sql.Date and Timestamp values to and from strings, keeping a list of
 * DateFormats built from either a pattern or a pair of date and time styles. Writing always
 * formats with the first, US-locale format. Reading tries each format in order, then a fallback
 * parser, and converts the result to the date type fixed at construction. All access to the shared
 * format list is synchronized on that list.
 */
package com.bykv.vk.openvk.preload.a;

import com.bykv.vk.openvk.preload.a.b.d;
import com.bykv.vk.openvk.preload.a.d.c;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class DefaultDateTypeAdapter extends r {
    /**
     * Index 0 is always the US-locale format, and any later entries serve only as extra parsing
     * fallbacks.
     */
    private final List<DateFormat> b = new ArrayList();
    /**
     * Set through the static a(Class) check in both constructors, so it is always Date,
     * java.sql.Date or Timestamp.
     */
    private final Class<? extends Date> a;

    public DefaultDateTypeAdapter(Class<? extends Date> dateType, String datePattern) {
        this.a = a(dateType);
        Locale locale = Locale.US;
        this.b.add(new SimpleDateFormat(datePattern, locale));
        // With a US default locale only one format is kept; under a French default, for example,
        // the pattern is also added in the default locale, giving two parse attempts.
        if (Locale.getDefault().equals(locale)) {
            return;
        }
        this.b.add(new SimpleDateFormat(datePattern));
    }

    @Override
    public final void a(c out, Object value) throws IOException {
        Date date = (Date) value;
        if (date == null) {
            out.h();
            return;
        }
        // DateFormat instances hold mutable state and are not thread-safe, so formatting and
        // parsing share this lock on the list.
        synchronized (this.b) {
            out.b(this.b.get(0).format(date));
        }
    }

    public final String toString() {
        DateFormat dateFormat = this.b.get(0);
        if (dateFormat instanceof SimpleDateFormat) {
            return "DefaultDateTypeAdapter(" + ((SimpleDateFormat) dateFormat).toPattern() + ")";
        }
        return "DefaultDateTypeAdapter(" + dateFormat.getClass().getSimpleName() + ")";
    }

    public DefaultDateTypeAdapter(Class<? extends Date> dateType, int dateStyle, int timeStyle) {
        this.a = a(dateType);
        Locale locale = Locale.US;
        this.b.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale));
        if (!Locale.getDefault().equals(locale)) {
            this.b.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
        }
        // This constructor can therefore end up with one to three formats, depending on the
        // default locale and d.b().
        if (d.b()) {
            this.b.add(com.bykv.vk.openvk.preload.falconx.a.a_2.a(dateStyle, timeStyle));
        }
    }

    private static Class<? extends Date> a(Class<? extends Date> dateType) {
        if (dateType == Date.class || dateType == java.sql.Date.class || dateType == Timestamp.class) {
            return dateType;
        }
        throw new IllegalArgumentException("Date type must be one of " + String.valueOf(Date.class) + ", " + String.valueOf(Timestamp.class) + ", or " + String.valueOf(java.sql.Date.class) + " but was " + ((Object) dateType));
    }

    private Date a(String text) {
        synchronized (this.b) {
            Iterator<DateFormat> it = this.b.iterator();
            while (it.hasNext()) {
                try {
                    // The first format that parses the text wins, and a ParseException only moves
                    // on to the next one.
                    return it.next().parse(text);
                } catch (ParseException ignored) {
                }
            }
            try {
                // When every format fails, a_2.a is tried from position 0, and its ParseException
                // is wrapped in p_2 together with the original text.
                return com.bykv.vk.openvk.preload.a.b.a.a.a_2.a(text, new ParsePosition(0));
            } catch (ParseException e) {
                throw new p_2(text, e);
            }
        }
    }

    @Override
    public final Object a(com.bykv.vk.openvk.preload.a.d.a_2 in) throws IOException {
        if (in.f() == com.bykv.vk.openvk.preload.a.d.b_2.NULL) {
            in.j();
            return null;
        }
        Date date = a(in.h());
        // The parsed java.util.Date is rewrapped by its millisecond value, so a Timestamp or
        // java.sql.Date result carries the same instant.
        Class<? extends Date> dateType = this.a;
        if (dateType == Date.class) {
            return date;
        }
        if (dateType == Timestamp.class) {
            return new Timestamp(date.getTime());
        }
        Class<? extends Date> requestedType = this.a;
        if (requestedType == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        }
        // Unreachable, because the type field is limited to the three classes checked above.
        throw new AssertionError();
    }
}
