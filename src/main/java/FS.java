import javax.microedition.lcdui.TextField;

/**
 * Text fields on FW.F.
 */
public class FS {

    // Appends a TextField to FW.F and returns its item index
    public static int Lj(String label, String text, int maxSize, int constraints) {
        return FW.F.append(new TextField(label, text, maxSize, constraints));
    }

    // The text of the field at index
    public static String ja(int index) {
        return ((TextField) FW.F.get(index)).getString();
    }
}
