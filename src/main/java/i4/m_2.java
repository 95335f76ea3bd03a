package i4;

/** Where an extractor writes its tracks. */
public interface m_2 {
}
