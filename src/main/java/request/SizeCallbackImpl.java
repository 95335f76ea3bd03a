/*
 * An empty subinterface of SizeCallback that adds no methods.
 */
package request;

import targets.SizeCallback;

public interface SizeCallbackImpl extends SizeCallback {
}
