package q4;

/** Hands out track ids. */
public class e0_2 {
}
