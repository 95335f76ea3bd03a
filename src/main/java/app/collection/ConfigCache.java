/*
 * A HashMap keyed by ClassKey holding MultiEntry values, adding no members.
 */
package app.collection;

import app.key.ClassKey;
import app.loader.MultiEntry;

import java.util.HashMap;

public final class ConfigCache extends HashMap<ClassKey, MultiEntry> {
}
