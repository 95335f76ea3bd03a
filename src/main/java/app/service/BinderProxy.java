/*
 * Subclass of ba that adds no members of its own.
 */
package app.service;

import com.google.android.gms.internal.ads.ba;

public class BinderProxy extends ba {
}
