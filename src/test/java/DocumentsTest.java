/*
 * Drives one launch of FW through the documents list, viewer, editor and rename prompt as a user
 * would, via Phone. The tests share that launch and run in name order, so d_backReturns depends on
 * the title c_renameShowsNewTitle stored. The viewer is checked by its pixels, and the editor and
 * rename by the record store.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 3 to 6: the documents list, open, edit and rename; each starts and ends at "Меню". */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DocumentsTest {

    @BeforeClass
    public static void launch() throws Exception {
        // Records are stored during the splash so the program reads them as saved; store n1 holds
        // a title and doc1 its text.
        Phone.start();
        Phone.put("n1", "Планы");
        Phone.put("doc1", "Утром зарядка, днём работа над отчётом, вечером прогулка в парке с собакой и чтение");
        Phone.put("n3", "Кабинет");
        Phone.put("doc3", "Рентгеноэлектрокардиографический кабинет");
    }

    @Test
    public void a_openDrawsScrollsAndReturns() throws Exception {
        Phone.choose("Меню", "Мои документы");
        Phone.choose("Мои документы", " Планы");
        Phone.choose("Планы", "Открыть");
        // Title bar height, the same h + 4 band that page draws.
        int bar = M.G.getFont().getHeight() + 4;
        assertTrue("no title bar with text below", seen(true, bar));
        // After DOWN is held for 300 ms, the top-left pixel must no longer be the black bar.
        Phone.key(Canvas.DOWN, 300);
        assertTrue("the title bar has not scrolled away", seen(false, 0));
        Phone.key(Canvas.FIRE, 50);
        Phone.choose("Мои документы", "Назад");
    }

    @Test
    public void e_wordLongerThanALineStaysWhole() throws Exception {
        Phone.choose("Меню", "Мои документы");
        Phone.choose("Мои документы", " Кабинет");
        Phone.choose("Кабинет", "Открыть");
        // The word wider than a line must stay whole on the first line, with "кабинет" on the
        // next.
        page("Кабинет", new String[] {"Рентгеноэлектрокардиографический", "кабинет"});
        Phone.key(Canvas.FIRE, 50);
        Phone.choose("Мои документы", "Назад");
    }

    // Waits until the viewer, unscrolled, shows this title and these lines
    private static void page(String title, String[] lines) throws Exception {
        Image e = Image.createImage(M.I.getWidth(), M.I.getHeight());
        Graphics g = e.getGraphics();
        int h = g.getFont().getHeight();
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, e.getWidth(), e.getHeight());
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, e.getWidth(), h + 4);
        g.setColor(255, 255, 255);
        g.drawString(title, 2, 2, Graphics.TOP | Graphics.LEFT);
        g.setColor(0, 0, 0);
        for (int i = 0; i < lines.length; i++)
            g.drawString(lines[i], 2, h + 4 + i * (h + 1), Graphics.TOP | Graphics.LEFT);
        Phone.shows(e, java.util.Arrays.asList(lines).toString());
    }

    // Waits for 3 frames in a row with the title bar at the top (or not) and text from row "from"
    // on; the viewer redraws all the time, so one reading may catch half a frame
    private static boolean seen(boolean barOnTop, int from) throws Exception {
        int hits = 0;
        for (int t = 0; t < 200 && hits < 3; t++) {
            int[] p = Phone.pixels();
            boolean text = false;
            // Text is any pixel from row "from" on whose blue byte is under 128.
            for (int i = from * M.I.getWidth(); i < p.length && !text; i++)
                text = (p[i] & 0xff) < 128;
            // A miss resets the run, so of up to 200 readings 20 ms apart, three in a row must
            // show text, with the top pixel black exactly when barOnTop.
            hits = text && ((p[0] & 0xffffff) == 0) == barOnTop ? hits + 1 : 0;
            Thread.sleep(20);
        }
        return hits == 3;
    }

    // From "Мои документы", opens document 2 for editing
    private static TextBox edit() throws Exception {
        // Picks the first item that is a single space, an entry with no title, whose action list
        // then has an empty title.
        Phone.choose("Мои документы", " ");
        Phone.choose("", "Изменить");
        return (TextBox) Phone.offering("Запись");
    }

    @Test
    public void b_editStoresAndShowsText() throws Exception {
        String text = "Купить хлеб и молоко завтра утром до работы";
        Phone.choose("Меню", "Мои документы");
        edit().setString(text);
        Phone.press("Запись");
        Phone.list("Мои документы");
        assertEquals(text, Phone.get("doc2", 1));
        TextBox box = edit();
        assertEquals(text, box.getString());
        box.setString("");
        Phone.press("Запись");
        Phone.list("Мои документы");
        // An empty save still leaves record 1, which Phone.get reads as "" because it turns a null
        // record into "".
        assertEquals("", Phone.get("doc2", 1));
        assertEquals("", edit().getString());
        Phone.press("Запись");
        Phone.choose("Мои документы", "Назад");
    }

    @Test
    public void c_renameShowsNewTitle() throws Exception {
        Phone.choose("Меню", "Мои документы");
        Phone.choose("Мои документы", " Планы");
        Phone.choose("Планы", "Переименовать");
        ((TextBox) Phone.offering("Ввод")).setString("Покупки");
        Phone.press("Ввод");
        // Item 0 is "Назад", so item 1 is the first document, whose title the rename writes to
        // record 1 of n1.
        assertEquals(" Покупки", Phone.items(Phone.list("Мои документы"))[1]);
        assertEquals("Покупки", Phone.get("n1", 1));
        Phone.choose("Мои документы", "Назад");
    }

    @Test
    public void d_backReturns() throws Exception {
        Phone.choose("Меню", "Мои документы");
        Phone.choose("Мои документы", " Покупки");
        Phone.choose("Покупки", "Назад");
        Phone.choose("Мои документы", "Назад");
        Phone.list("Меню");
    }
}
