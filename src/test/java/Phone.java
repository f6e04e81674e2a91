import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;
import org.microemu.device.ui.DisplayableUI;

/**
 * Starts FW as the host does, on an in-memory record store, and acts on its screens as a user.
 * Each test class is one launch: surefire gives it its own JVM.
 */
public class Phone {

    // Starts FW; the splash leaves about 5 s to put records in place before they are read
    public static void start() {
        Headless.main(new String[] {"--appclassloader", "system", "FW"});
    }

    // The display of the running FW, null once it has ended
    public static DisplayAccess da() {
        MIDletContext c = MIDletBridge.getMIDletContext(FW.fw);
        MIDletAccess a = c == null ? null : c.getMIDletAccess();
        return a == null ? null : a.getDisplayAccess();
    }

    public static boolean ended() {
        return da() == null;
    }

    public static Displayable current() {
        DisplayAccess a = da();
        return a == null ? null : a.getCurrent();
    }

    // Waits for the end of the MIDlet
    public static void waitEnd() throws Exception {
        for (int t = 0; !ended(); t++) {
            if (t > 300)
                throw new AssertionError("the program did not end; shown: " + current());
            Thread.sleep(100);
        }
    }

    // The command with this label on the screen shown, or null
    public static Command command(String label) {
        DisplayAccess a = da();
        DisplayableUI ui = a == null ? null : a.getCurrentUI();
        Vector v = ui == null ? new Vector() : ui.getCommandsUI();
        for (int i = 0; i < v.size(); i++) {
            Command c = ((CommandUI) v.elementAt(i)).getCommand();
            if (c.getLabel().equals(label))
                return c;
        }
        return null;
    }

    // Waits until the screen shown offers the command, and returns that screen
    public static Displayable offering(String label) throws Exception {
        for (int t = 0; t < 400; t++) {
            if (command(label) != null)
                return current();
            Thread.sleep(100);
        }
        throw new AssertionError("no command " + label + " on " + current());
    }

    // Waits until the form offering the command holds n items, and returns it
    public static Form form(String label, int n) throws Exception {
        for (int t = 0; t < 100; t++) {
            Form f = (Form) offering(label);
            if (f.size() >= n)
                return f;
            Thread.sleep(100);
        }
        throw new AssertionError("fewer than " + n + " items on the form with " + label);
    }

    // Fires the command, then waits until the program has taken it
    public static void press(String label) throws Exception {
        Displayable d = offering(label);
        da().commandAction(command(label), d);
        for (int t = 0; t < 100 && current() == d && command(label) != null; t++)
            Thread.sleep(100);
    }

    // Waits for the list with this title
    public static List list(String title) throws Exception {
        for (int t = 0; t < 400; t++) {
            Displayable d = current();
            if (d instanceof List && title.equals(d.getTitle()) && command("ОК") != null)
                return (List) d;
            Thread.sleep(100);
        }
        throw new AssertionError("no list " + title + "; shown: " + current());
    }

    public static String[] items(List l) {
        String[] s = new String[l.size()];
        for (int i = 0; i < s.length; i++)
            s[i] = l.getString(i);
        return s;
    }

    // In the list with this title, picks the first item that reads so and fires "ОК"
    public static void choose(String title, String item) throws Exception {
        List l = list(title);
        for (int i = 0; i < l.size(); i++) {
            if (l.getString(i).equals(item)) {
                l.setSelectedIndex(i, true);
                press("ОК");
                return;
            }
        }
        throw new AssertionError("no item '" + item + "' in " + title);
    }

    // Starts with the password check on and this password stored (null: none), types the entry in
    // the prompt and fires "OK"; true when "Меню" opens, false when the program ends without it
    public static boolean unlock(String stored, String entry) throws Exception {
        start();
        put("beta36", "yes");
        if (stored != null)
            put("pas", stored);
        TextField field = (TextField) form("OK", 2).get(1);
        if (!field.getLabel().equals("Введите пароль..."))
            throw new AssertionError("no password field");
        field.setString(entry);
        press("OK");
        for (int t = 0; t < 300 && !ended() && FW.L == null; t++)
            Thread.sleep(100);
        return FW.L != null && list("Меню") != null;
    }

    // Records, as RS stores them
    public static void put(String store, String text) throws Exception {
        RecordStore rs = RecordStore.openRecordStore(store, true);
        byte[] b = text.getBytes("UTF-8");
        rs.addRecord(b, 0, b.length);
        rs.closeRecordStore();
    }

    public static String get(String store, int id) throws Exception {
        RecordStore rs = RecordStore.openRecordStore(store, true);
        byte[] b = rs.getNumRecords() < id ? new byte[] {'?'} : rs.getRecord(id);
        rs.closeRecordStore();
        return b == null ? "" : new String(b, "UTF-8");
    }

    public static int count(String store) throws Exception {
        RecordStore rs = RecordStore.openRecordStore(store, true);
        int n = rs.getNumRecords();
        rs.closeRecordStore();
        return n;
    }

    public static int[] pixels() {
        int[] p = new int[M.I.getWidth() * M.I.getHeight()];
        M.I.getRGB(p, 0, M.I.getWidth(), 0, 0, M.I.getWidth(), M.I.getHeight());
        return p;
    }

    // Waits until the screen buffer holds just this text, black on white, centred as M draws it
    public static void shows(String text) throws Exception {
        Image e = Image.createImage(M.I.getWidth(), M.I.getHeight());
        Graphics g = e.getGraphics();
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, e.getWidth(), e.getHeight());
        g.setColor(0, 0, 0);
        g.drawString(text, (e.getWidth() - g.getFont().stringWidth(text)) / 2, e.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        shows(e, text);
    }

    // Waits until the screen buffer holds just what the image holds
    public static void shows(Image e, String what) throws Exception {
        int[] p = new int[e.getWidth() * e.getHeight()];
        e.getRGB(p, 0, e.getWidth(), 0, 0, e.getWidth(), e.getHeight());
        for (int t = 0; !java.util.Arrays.equals(p, pixels()); t++) {
            if (t > 300)
                throw new AssertionError("the screen does not show " + what);
            Thread.sleep(50);
        }
    }

    // Presses and releases a game key on the canvas
    public static void key(int gameAction, int heldMillis) throws Exception {
        int k = M.T.getKeyCode(gameAction);
        da().keyPressed(k);
        Thread.sleep(heldMillis);
        da().keyReleased(k);
    }
}
