/*
 * Stand-in for the maker's shared REST library (com.ralnoro.commons.rest.representations),
 * which cannot be had here: only the members that this project calls.
 */
package com.ralnoro.commons.rest.representations.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.Date;

/**
 * Reads ISO-8601 UTC text, as DateSerializer writes it, back into a Date.
 */
public class DateDeserializer extends JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        String text = p.getValueAsString();
        try {
            return Date.from(Instant.parse(text));
        } catch (DateTimeParseException e) {
            return (Date) ctxt.handleWeirdStringValue(Date.class, text, "not an ISO-8601 UTC timestamp");
        }
    }
}
