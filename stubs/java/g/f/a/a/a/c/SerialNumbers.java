package g.f.a.a.a.c;

import java.nio.charset.StandardCharsets;

/** Stand-in for the GAIA client core (vendor library): the serial numbers of the left and right buds. */
public class SerialNumbers {
    private final String left;
    private final String right;

    public SerialNumbers(String left, String right) {
        this.left = left;
        this.right = right;
    }

    public String getLeft() { return left; }

    public String getRight() { return right; }

    /** Reads "left", a 0 byte, then "right"; null when there is no separator. */
    public static SerialNumbers construct(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0) {
                return new SerialNumbers(new String(data, 0, i, StandardCharsets.UTF_8),
                        new String(data, i + 1, data.length - i - 1, StandardCharsets.UTF_8));
            }
        }
        return null;
    }
}
