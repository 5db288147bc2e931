/*
 * Converts between dates and JSON strings in the "yyyy-MM-dd HH:mm:ss" pattern for Gson.
 * Serializing formats the date, and deserializing parses the string and then returns a Date,
 * Timestamp or java.sql.Date depending on the requested type. Both directions use one
 * SimpleDateFormat, so the time zone applied is that format's default, the device's.
 */
package com.zenrivik.client.utils.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import hugo.weaving.DebugLog;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import timber.log.Timber;

public class GMT8DateAdapter implements JsonDeserializer,
        JsonSerializer<Date> {
    /**
     * One stateful SimpleDateFormat serves every call; Retrofit converts responses on several
     * threads at once, so the calls that use it are synchronized.
     */
    private final DateFormat dateFormat;

    public GMT8DateAdapter() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT,
                              JsonDeserializationContext context) throws JsonParseException {
        return deserializeDate(json, typeOfT, context);
    }

    @Override
    public synchronized JsonElement serialize(Date date, Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        String dateFormatAsString = dateFormat.format(date);
        return new JsonPrimitive(dateFormatAsString);
    }

    public Date deserializeDate(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) throws JsonParseException {
        // Objects, arrays and JSON null are rejected before parsing; a number primitive still
        // reaches parseDate as its string form and fails there.
        if (!(json instanceof JsonPrimitive)) {
            throw new JsonParseException("The date should be a string value");
        }

        Date date = parseDate(json);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // A parsed year of 1970 is logged as an error, but the date is still returned.
        if (calendar.get(Calendar.YEAR) == 1970) {
            Timber.e("bug bug: %s", json.getAsString());
        }
        // The type is compared exactly, so a subclass or any other requested type, such as
        // Calendar, gets an IllegalArgumentException.
        if (typeOfT == Date.class) {
            return date;
        } else if (typeOfT == Timestamp.class) {
            return new Timestamp(date.getTime());
        } else if (typeOfT == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        } else {
            throw new IllegalArgumentException(getClass()
                    + " cannot deserialize to " + typeOfT);
        }
    }

    @DebugLog
    private synchronized Date parseDate(JsonElement json) {
        try {
            // parse reads from the start of the string and may ignore trailing text; a string that
            // does not match the pattern becomes a JsonSyntaxException that carries the raw value.
            return dateFormat.parse(json.getAsString());
        } catch (ParseException e) {
            throw new JsonSyntaxException(json.getAsString(), e);
        }
    }
}
