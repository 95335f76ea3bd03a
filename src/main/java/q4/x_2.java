package q4;

/** Reads table sections: b(...) sets it up, c(data) takes one section. */
public interface x_2 {
    void b(q5.p_2 timestampAdjuster, i4.m_2 output, e0_2 idGenerator);

    void c(x3.b_2 data);
}
