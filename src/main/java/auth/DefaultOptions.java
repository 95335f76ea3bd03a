/*
 * Client options with no settable fields. Every instance hashes to the same fixed value. equals
 * accepts the same instance or another DefaultOptions whose chained ObjectUtils null comparisons
 * all pass.
 */
package auth;

import api.ClientOptions;

import common.ObjectUtils;

import java.util.Arrays;

public final class DefaultOptions implements ClientOptions {
   public static final DefaultOptions DEFAULT = new DefaultOptions();

   @Override
   public final boolean equals(Object other) {
      return other == this ? true : other instanceof DefaultOptions && ObjectUtils.equal((Object)null, (Object)null) && ObjectUtils.equal((Object)null, (Object)null) && ObjectUtils.equal((Object)null, (Object)null) && ObjectUtils.equal((Object)null, (Object)null) && ObjectUtils.equal((Object)null, (Object)null);
   }

   @Override
   public final int hashCode() {
      // The array holds only constants, so every instance produces an identical hash code.
      return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
   }
}
