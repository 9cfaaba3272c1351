/*
 * The rule is written to JSON and read back before the validation steps run, so clearing its type
 * on the last steps cannot affect the JSON text or the equality check. The validator is then run
 * twice on the same object: once as built and once with only its type removed, so any extra
 * violation printed comes from that one change.
 */
package com.ralnoro.authorization.representations.example;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnoro.authorization.representations.AuthorizationRule;
import com.ralnoro.authorization.representations.AuthorizationRuleType;
import com.ralnoro.authorization.representations.Permission;
import com.ralnoro.authorization.representations.PrincipalType;

import java.util.Date;
import java.util.EnumSet;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

/**
 * Builds a rule, writes it as JSON, reads it back, and validates a rule that lacks its type.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // The same rule object is used for the JSON round trip and for both validation runs.
        AuthorizationRule rule = new AuthorizationRule(AuthorizationRuleType.GRANT,
                EnumSet.of(Permission.READ, Permission.UPDATE), "alice", PrincipalType.USER,
                null, "/files/report", null, null, null, "owner of the report", null,
                true, false, new Date(1798761600000L));

        String json = mapper.writeValueAsString(rule);
        System.out.println("Rule as JSON: " + json);

        AuthorizationRule read = mapper.readValue(json, AuthorizationRule.class);
        System.out.println("Read back: " + read);
        // This prints true only if every field that AuthorizationRule.equals compares survives the
        // write and read through Jackson unchanged.
        System.out.println("Equal to the rule written: " + read.equals(rule));

        Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
        // Only the count is printed, so a complete rule should show zero here.
        System.out.println("Violations of the complete rule: " + validator.validate(rule).size());
        // This mutates the original rule only after the JSON text and the read copy already exist.
        rule.setType(null);
        // Each violation prints its property path and message, so a rule with only its type
        // cleared shows which path the missing value is reported under.
        for (ConstraintViolation<AuthorizationRule> violation : validator.validate(rule)) {
            System.out.println("Rule without a type: " + violation.getPropertyPath() + " " + violation.getMessage());
        }
    }
}
