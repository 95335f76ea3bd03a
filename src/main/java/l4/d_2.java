package l4;

import d4.f0_2;

/** No extractor could read the input. */
public class d_2 extends f0_2 {
    public d_2(String message) {
        super(message);
    }
}
