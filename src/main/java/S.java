/**
 * String helpers of read.window and M.
 */
public class S {

    // The character at index i, 0 past the end
    public static int gc(String s, int i) {
        if (i < s.length())
            return s.charAt(i);
        return 0;
    }

    // The number s holds, 0 when it holds none
    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }
}
