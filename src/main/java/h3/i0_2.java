package h3;

/** Window insets callback of a bottom sheet: the behavior (m_3) and whether gesture insets apply (l). */
public class i0_2 {
    public Object m_3;
    public boolean l;
}
