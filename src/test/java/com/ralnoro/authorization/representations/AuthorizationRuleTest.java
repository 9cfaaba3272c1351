/*
 * AuthorizationRule and the enums it uses are checked across three paths: JSON through Jackson,
 * Java serialization, and Bean Validation. The rule() helper returns a new object on each call, so
 * a test that mutates its copy cannot disturb another test. The enum tests pin down how text is
 * turned into values: null input, case handling, and independence from the default locale.
 */
package com.ralnoro.authorization.representations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnoro.authorization.representations.explanations.Result;
import com.ralnoro.commons.rest.representations.Link;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.jupiter.api.Test;

class AuthorizationRuleTest {

    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * This is the one fixture shared by the tests in this class; the validator test expects it to
     * pass with no violations.
     */
    static AuthorizationRule rule() {
        return new AuthorizationRule(AuthorizationRuleType.GRANT, EnumSet.of(Permission.READ, Permission.UPDATE),
                "alice", PrincipalType.USER, null, "/files/1", null, null, null, "audit", "read and update",
                true, false, new Date(1700000000000L));
    }

    @Test
    void ruleGoesOverTheWireAndBack() throws Exception {
        AuthorizationRule rule = rule();
        String json = mapper.writeValueAsString(rule);
        // The wire form is expected to use lower-case names for the rule type, its permissions and
        // the principal type.
        assertTrue(json.contains("\"type\":\"grant\""), json);
        assertTrue(json.contains("\"read\""), json);
        assertTrue(json.contains("\"principalType\":\"user\""), json);
        // The timestamp is expected as ISO-8601 UTC text, and reading the JSON back must still
        // give an equal rule.
        assertTrue(json.contains("\"expirationTimeStamp\":\"2023-11-14T22:13:20Z\""), json);
        assertEquals(rule, mapper.readValue(json, AuthorizationRule.class));

        rule.setExpirationTimeStamp(null);
        // A null timestamp is expected to be left out of the JSON entirely rather than written as
        // null.
        assertFalse(mapper.writeValueAsString(rule).contains("expirationTimeStamp"));

        // This input mixes case ("Prohibit", "READ") and includes an unknown permission ("bogus").
        // The test expects reading to succeed, with the type matched regardless of case.
        AuthorizationRule read = mapper.readValue(
                "{\"id\":\"r1\",\"version\":3,\"type\":\"Prohibit\",\"permissions\":[\"READ\",\"bogus\"]}",
                AuthorizationRule.class);
        assertEquals("r1", read.getId());
        assertEquals(3, read.getVersion());
        assertEquals(AuthorizationRuleType.PROHIBIT, read.getType());
        assertTrue(read.getPermissions().contains(Permission.READ));
        // The unknown permission is expected to become a null element of the set rather than
        // making the read fail.
        assertTrue(read.getPermissions().contains(null));
    }

    @Test
    void ruleWithLinksSurvivesJavaSerialization() throws Exception {
        AuthorizationRule rule = rule();
        // Adding a Link checks that the links list survives Java serialization too, which requires
        // Link to be Serializable.
        rule.setLinks(List.of(new Link("GET", "self", "/rules/r1", AuthorizationRule.MEDIA_TYPE_JSON)));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(rule);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertEquals(rule, in.readObject());
        }
    }

    @Test
    void validatorReportsEachBrokenConstraint() {
        Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
        assertTrue(validator.validate(rule()).isEmpty());

        // A 101-character principal is expected to break a length limit. The null type,
        // permissions and principal type are each expected to be reported as missing.
        AuthorizationRule rule = new AuthorizationRule(null, null, "x".repeat(101), null,
                null, null, null, null, null, null);
        Set<String> broken = validator.validate(rule).stream()
                .map(ConstraintViolation::getPropertyPath).map(Object::toString).collect(Collectors.toSet());
        // Comparing sets ignores the order of violations, but any extra or missing property path
        // still fails the test.
        assertEquals(Set.of("type", "permissions", "principalType", "principal"), broken);
    }

    @Test
    void enumsGiveNullForNullAndResultIgnoresCase() {
        assertNull(AuthorizationRuleType.forValue(null));
        assertNull(Permission.forValue(null));
        assertNull(Result.forValue(null));
        assertEquals(Result.CONDITIONAL, Result.forValue("Conditional"));
        Locale locale = Locale.getDefault();
        // Under the Turkish locale, a default-locale lower-casing turns "I" into a dotless "ı", so
        // "PROHIBIT" would no longer match. These asserts check that the conversion does not
        // depend on the default locale.
        Locale.setDefault(Locale.forLanguageTag("tr"));
        try {
            assertEquals(Result.PROHIBIT, Result.forValue("PROHIBIT"));
            assertEquals(AuthorizationRuleType.PROHIBIT, AuthorizationRuleType.forValue("PROHIBIT"));
            assertEquals(PrincipalType.AUTHENTICATED_USERS, PrincipalType.forValue("AUTHENTICATED-USERS"));
        } finally {
            // Restoring the default locale in finally keeps a failed assert from leaking the
            // Turkish locale into later tests.
            Locale.setDefault(locale);
        }
    }

    @Test
    void principalTypeLowersOnlyAllUpperCaseText() {
        assertEquals(PrincipalType.GUEST, PrincipalType.forValue("GUEST"));
        // The camel-case form is accepted, but the mixed-case "Everyone" is expected to give null,
        // as the test name says: only all-upper-case text is lowered.
        assertEquals(PrincipalType.AUTHENTICATED_USERS, PrincipalType.forValue("authenticatedUsers"));
        assertNull(PrincipalType.forValue("Everyone"));
        assertNull(PrincipalType.forValue(null));
        assertEquals("everyone", PrincipalType.EVERYONE.toString());
    }
}
