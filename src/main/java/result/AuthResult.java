package result;

/**
 * The outcome of a sign-in.
 */
public class AuthResult {
}
