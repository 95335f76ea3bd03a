/*
 * Value key over a codec name and two flags, usable in hashed collections. Equality needs the
 * exact CodecKey class, names equal by TextUtils.equals, which accepts nulls, and both flags
 * equal.
 */
package app.codec;

import android.text.TextUtils;

public final class CodecKey {
    public final String codecName;
    public final boolean hardwareAccelerated;
    public final boolean softwareOnly;

    public CodecKey(String codecName, boolean hardwareAccelerated, boolean softwareOnly) {
        this.codecName = codecName;
        this.hardwareAccelerated = hardwareAccelerated;
        this.softwareOnly = softwareOnly;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != CodecKey.class) {
            return false;
        }
        CodecKey codecKey = (CodecKey) obj;
        if (TextUtils.equals(this.codecName, codecKey.codecName) && this.hardwareAccelerated == codecKey.hardwareAccelerated && this.softwareOnly == codecKey.softwareOnly) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the 31-multiplier pattern with 1231 and 1237 for true and false, as
        // Boolean.hashCode does; flags (true, false) give ((h + 31) * 31 + 1231) * 31 + 1237.
        // Unlike equals, this needs a non-null codecName.
        int hashCode = this.codecName.hashCode();
        return ((((hashCode + 31) * 31) + (this.hardwareAccelerated ? 1231 : 1237)) * 31) + (this.softwareOnly ? 1231 : 1237);
    }
}
