package com.ralnoro.authorization.representations.json;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.KeyDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnoro.commons.rest.representations.Link;

import java.io.IOException;

/**
 * Reads a JSON object field name written by LinkSerializer back into the Link it came from.
 */
public class LinkKeyDeserializer extends KeyDeserializer {

    /**
     * One shared mapper with default settings. It is only read from, never reconfigured.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Override
    public Object deserializeKey(String key, DeserializationContext ctxt) throws IOException {
        // The key must be a Link's JSON text. A bare name such as self is not valid JSON and
        // throws.
        return MAPPER.readValue(key, Link.class);
    }
}
