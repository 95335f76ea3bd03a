package q4;

import i4.m_2;
import q5.p_2;
import x3.b_2;

/** Reads table sections: b(...) sets it up, c(data) takes one section. */
public interface x_2 {
    void b(p_2 timestampAdjuster, m_2 output, e0_2 idGenerator);

    void c(b_2 data);
}
