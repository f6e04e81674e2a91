import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the host starts and the listener of every screen. Screens poll LC for the last
 * command fired and clear it; CD is the displayable shown last.
 */
public class FW extends MIDlet implements CommandListener {

    public static FW fw;
    public static List L;
    public static Form F;
    public static TextBox TB;
    public static Displayable CD;
    public static volatile Command LC;

    public void startApp() {
        fw = this;
        M.T = new M();
        M.I = Image.createImage(M.T.getWidth(), M.T.getHeight());
        M.G = M.I.getGraphics();
        F = new Form(new String());
        F.setCommandListener(this);
        Display.getDisplay(this).setCurrent(M.T);
        CD = M.T;
        new Thread(M.T).start();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public void commandAction(Command c, Displayable d) {
        LC = c;
    }
}
