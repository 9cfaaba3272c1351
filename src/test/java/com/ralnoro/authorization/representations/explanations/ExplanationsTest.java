/*
 * Explanations maps a resource path to a list of Explanation objects. Each Explanation pairs a
 * Principal with a map from Permission to PermissionExplanation. The test expects each permission
 * to appear in JSON as a property named by the lower-case permission, holding its result in lower
 * case, and expects reading the JSON back to give equal explanations.
 */
package com.ralnoro.authorization.representations.explanations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnoro.authorization.representations.Permission;
import com.ralnoro.authorization.representations.Principal;
import com.ralnoro.authorization.representations.PrincipalType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ExplanationsTest {

    @Test
    void permissionsAreExplanationPropertiesOnTheWireAndBack() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // A HashMap has no fixed order, so the text checks below look for each property on its own
        // rather than for a sequence.
        Map<Permission, PermissionExplanation> permissions = new HashMap<>();
        permissions.put(Permission.READ, new PermissionExplanation(Result.GRANT));
        permissions.put(Permission.DELETE, new PermissionExplanation(Result.CONDITIONAL));
        Explanation explanation = new Explanation(new Principal("alice", PrincipalType.USER), permissions);
        Explanations explanations = new Explanations(Map.of("/files/1", List.of(explanation)));

        String json = mapper.writeValueAsString(explanations);
        // For example, READ with Result.GRANT is expected to be written as
        // "read":{"result":"grant"}.
        assertTrue(json.contains("\"read\":{\"result\":\"grant\"}"), json);
        assertTrue(json.contains("\"delete\":{\"result\":\"conditional\"}"), json);
        // The comparison covers the nested lists and maps, relying on equals in Explanation,
        // Principal and PermissionExplanation to hold after the read.
        assertEquals(explanations.getExplanations(),
                mapper.readValue(json, Explanations.class).getExplanations());
    }
}
