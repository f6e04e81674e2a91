/*
 * Runs one launch with five launch records stored beforehand and checks the counter, two wrong
 * activation codes and the About form, in name order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 2, 12 and 13: the launch counter, activation tried with a wrong code, and About. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TrialTest {

    @BeforeClass
    public static void launch() throws Exception {
        Phone.start();
        for (int i = 0; i < 5; i++)
            Phone.put("beta", "1");
    }

    @Test
    public void a_counterAddsLaunchAndShowsRest() throws Exception {
        // The launch adds a sixth record, and 24 equals 30, the count LimitTest stores to reach
        // the limit, less these 6.
        Phone.shows("Запусков: 24");
        assertEquals(6, Phone.count("beta"));
        assertEquals("1", Phone.get("beta", 6));
    }

    @Test
    public void b_wrongActivationCodeChangesNothing() throws Exception {
        String[] codes = {"", "1"};
        for (int i = 0; i < codes.length; i++) {
            Phone.choose("Меню", "Активация");
            Form f = Phone.form("OK", 6);
            // Item 3 shows record 1 of beta39; Phone.get gives "?" when that store is empty.
            assertEquals(Phone.get("beta39", 1), ((StringItem) f.get(3)).getText());
            TextField code = (TextField) f.get(5);
            assertEquals("Код активации...", code.getLabel());
            code.setString(codes[i]);
            Phone.press("OK");
            // Both an empty code and a one-digit code leave "Активация" in the menu and add no
            // record to beta33.
            assertEquals("Активация", Phone.items(Phone.list("Меню"))[3]);
            assertEquals(0, Phone.count("beta33"));
        }
    }

    @Test
    public void c_aboutShowsPictureAndReturns() throws Exception {
        Phone.choose("Меню", "О программе");
        // Waits for at least one item, the first of which must be the picture.
        assertTrue(Phone.form("Назад", 1).get(0) instanceof ImageItem);
        Phone.press("Назад");
        Phone.list("Меню");
    }
}
