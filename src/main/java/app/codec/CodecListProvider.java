/*
 * Gives indexed access to MediaCodecInfo entries, with getCodecCount as the count, plus a
 * secure-decoder check and checks of codec capabilities against one or two strings.
 */
package app.codec;

import android.media.MediaCodecInfo;

public interface CodecListProvider {
    MediaCodecInfo getCodecInfoAt(int index);

    int getCodecCount();

    boolean hasSecureDecoders();

    boolean supportsCapabilities(String str, MediaCodecInfo.CodecCapabilities codecCapabilities);

    boolean supportsSecureCapabilities(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities);
}
