/*
 * Single-method callback that consumes one StreamInfo per call.
 */
package extractor;

import payload.StreamInfo;

public interface SampleListener {
   void consume(StreamInfo sample);
}
