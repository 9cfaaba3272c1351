/*
 * AuthorizedLinks maps each Link to a boolean, and this checks how that map looks in JSON. Every
 * link is expected to become an object field name, and reading the JSON back must give an equal
 * map. The toString form is checked for each entry.
 */
package com.ralnoro.authorization.representations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnoro.commons.rest.representations.Link;

import java.util.Map;

import org.junit.jupiter.api.Test;

@SuppressWarnings("deprecation")
class AuthorizedLinksTest {

    @Test
    void linksAreObjectKeysOnTheWireAndBack() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        Link self = new Link("GET", "self", "/rules/r1", AuthorizationRule.MEDIA_TYPE_JSON);
        Link delete = new Link("DELETE", "delete", "/rules/r1", null);
        AuthorizedLinks links = new AuthorizedLinks();
        links.addAuthorizedLinks(Map.of(self, true, delete, false));

        String json = mapper.writeValueAsString(links);
        // Reading into a plain Map shows the field names as JSON produced them; two distinct names
        // prove that the two links did not collapse into one key.
        Map<String, Object> keys = (Map<String, Object>) mapper.readValue(json, Map.class).get("authorizedLinks");
        assertEquals(2, keys.size());
        // The maps compare equal only if every Link key comes back equal across all four of its
        // fields, and each boolean stays the same.
        assertEquals(links.getAuthorizedLinks(), mapper.readValue(json, AuthorizedLinks.class).getAuthorizedLinks());

        String text = links.toString();
        // Both entries are expected to be followed by a comma, so whichever entry is printed last
        // still ends with one.
        assertTrue(text.contains("{" + self + ", true},"), text);
        assertTrue(text.contains("{" + delete + ", false},"), text);
    }
}
