package i4;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.EOFException;

/** A media extractor: a(input) tells whether it can read the input, g(output) starts it. */
public interface l_2 {
    boolean a(ExtractorInput input) throws EOFException;

    void g(m_2 output);
}
