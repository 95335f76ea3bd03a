package g7;

/** Told to drop a listener; x(listener) does it. */
public interface b_2 {
    void x(m_2 listener);
}
