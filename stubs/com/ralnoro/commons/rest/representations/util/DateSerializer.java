/*
 * Stand-in for the maker's shared REST library (com.ralnoro.commons.rest.representations),
 * which cannot be had here: only the members that this project calls.
 */
package com.ralnoro.commons.rest.representations.util;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Date;

/**
 * Writes a Date as ISO-8601 UTC text, for example "2026-12-12T05:56:24.123Z".
 */
public class DateSerializer extends JsonSerializer<Date> {

    @Override
    public void serialize(Date value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeString(value.toInstant().toString());
    }
}
