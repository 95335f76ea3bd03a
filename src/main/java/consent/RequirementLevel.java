/*
 * Enumerates three requirement levels: unknown, not required and required.
 */
package consent;

public enum RequirementLevel {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED;

    RequirementLevel() {
    }
}
