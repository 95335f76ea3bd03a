/*
 * Abstract Envelope implementation that declares nothing itself; subclasses supply everything.
 */
package app.service;

import app.client.Envelope;

public abstract class EnvelopeImpl implements Envelope {
}
