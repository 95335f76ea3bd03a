package app.image;

import android.graphics.ImageDecoder;

public abstract class DecoderUtils {
  // Casts the object to ImageDecoder.Source; throws if it is of another type.
  public static void checkImageSource(Object src) {
    // The cast result is discarded. Only the ClassCastException matters.
    ImageDecoder.Source unused = (ImageDecoder.Source) src;
  }
}
