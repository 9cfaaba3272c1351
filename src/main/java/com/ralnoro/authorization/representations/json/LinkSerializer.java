package com.ralnoro.authorization.representations.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.ralnoro.commons.rest.representations.Link;

import java.io.IOException;

/**
 * Writes a Link map key as a JSON object field name: the name is the link's own JSON text, so
 * LinkKeyDeserializer reads every field of it back.
 */
public class LinkSerializer extends JsonSerializer<Link> {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Override
    public void serialize(Link value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // The whole Link becomes one quoted field name, such as {"method":"GET","rel":"self",...}.
        // writeFieldName only fits where an object expects a name, so this serializer suits map
        // keys only.
        gen.writeFieldName(MAPPER.writeValueAsString(value));
    }
}
