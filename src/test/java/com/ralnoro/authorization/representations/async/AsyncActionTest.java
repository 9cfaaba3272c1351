/*
 * AsyncAction is checked with its RuleAction list and its State and Status enums. The tests cover
 * JSON round trips that keep the order of actions, constructors that derive State from Status and
 * back, and validation that cascades from the job into each rule. Every rule() here has a null
 * type on purpose, which is what the validation test relies on.
 */
package com.ralnoro.authorization.representations.async;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnoro.authorization.representations.AuthorizationRule;
import com.ralnoro.authorization.representations.Permission;
import com.ralnoro.authorization.representations.PrincipalType;

import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.jupiter.api.Test;

@SuppressWarnings("deprecation")
class AsyncActionTest {

    /**
     * The rule type is left null so that validation of a job reports it under the action's indexed
     * path.
     */
    private static AuthorizationRule rule(String principal) {
        return new AuthorizationRule(null, EnumSet.of(Permission.READ), principal, PrincipalType.GROUP,
                null, "/files/2", null, null, null, null);
    }

    @Test
    void jobGoesOverTheWireAndBackInOrder() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // DELETE is listed before CREATE, and their principals run "b" then "a", so a result
        // sorted by action or by principal would show up as a reordering.
        AsyncAction job = new AsyncAction("job1", State.RUNNING, List.of(
                new RuleAction(RuleAction.Action.DELETE, rule("b")),
                new RuleAction(RuleAction.Action.CREATE, rule("a"))), "bob");
        String json = mapper.writeValueAsString(job);
        assertTrue(json.contains("\"state\":\"running\""), json);
        // One State value is expected to be written under both "state" and "status", each as
        // lower-case "running".
        assertTrue(json.contains("\"status\":\"running\""), json);
        // The delete action must appear earlier in the text than the create action, which shows
        // the list order is kept on the wire.
        assertTrue(json.indexOf("\"action\":\"delete\"") < json.indexOf("\"action\":\"create\""), json);
        assertEquals(job, mapper.readValue(json, AsyncAction.class));
    }

    @Test
    void constructorsDeriveStateAndStatusFromEachOther() {
        List<RuleAction> actions = List.of();
        // Building from Status.COMPLETED_ERRORS is expected to set State.COMPLETED_WITH_ERRORS,
        // and building from State.COMPLETED is expected to set Status.COMPLETED_SUCCESS.
        assertEquals(State.COMPLETED_WITH_ERRORS, new AsyncAction(Status.COMPLETED_ERRORS, actions, "bob").getState());
        assertEquals(Status.COMPLETED_SUCCESS, new AsyncAction(State.COMPLETED, actions, "bob").getStatus());
    }

    @Test
    void stateAndStatusAcceptEachOthersValuesCaseSensitively() {
        // Each enum accepts the other's wire name. Matching is case-sensitive, so "Running" is
        // expected to give null.
        assertEquals(State.COMPLETED_WITH_ERRORS, State.forValue("completedErrors"));
        assertEquals(Status.COMPLETED_ERRORS, Status.forValue("completedWithErrors"));
        assertNull(State.forValue("Running"));
        assertNull(State.forValue(null));
        assertNull(Status.forValue(null));
    }

    @Test
    void validationReachesEachRuleAndNeedsActions() {
        Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
        AsyncAction job = new AsyncAction(List.of(new RuleAction(RuleAction.Action.UPDATE, rule("a"))));
        // Exactly one violation is expected, at actions[0].rule.type, which shows validation
        // passing through the list and through RuleAction's cascading rule field.
        assertEquals(List.of("actions[0].rule.type"), validator.validate(job).stream()
                .map(ConstraintViolation::getPropertyPath).map(Object::toString).collect(Collectors.toList()));

        // A job built with no arguments is expected to report only its missing actions, exactly
        // once.
        assertEquals(List.of("actions"), validator.validate(new AsyncAction()).stream()
                .map(ConstraintViolation::getPropertyPath).map(Object::toString).collect(Collectors.toList()));
    }
}
