package g7;

/** A listener. */
public class m_2 {
}
