/*
 * Checks a first launch against one title and text stored during the splash: the menu's five
 * items, the single launch record, the saved document reachable for editing, and the exit.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 1 and 14: a first launch loads the documents and reaches the main menu; "Выход" ends it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @BeforeClass
    public static void launch() throws Exception {
        Phone.start();
        // A title and a text saved by an earlier launch
        Phone.put("n3", "Планы");
        Phone.put("doc3", "Позвонить маме");
    }

    @Test
    public void a_startShowsMenuAndCountsTheLaunch() throws Exception {
        assertArrayEquals(new String[] {"Мои документы", "Сервис", "О программе", "Активация", "Выход"},
                Phone.items(Phone.list("Меню")));
        // The launch is recorded as one record "1" in store beta.
        assertEquals(1, Phone.count("beta"));
        assertEquals("1", Phone.get("beta", 1));
    }

    @Test
    public void b_startLoadsSavedDocuments() throws Exception {
        Phone.choose("Меню", "Мои документы");
        // Index 3, because item 0 is "Назад" and document k sits at index k; the item is the title
        // with a leading space.
        assertEquals(" Планы", Phone.items(Phone.list("Мои документы"))[3]);
        Phone.choose("Мои документы", " Планы");
        Phone.choose("Планы", "Изменить");
        assertEquals("Позвонить маме", ((TextBox) Phone.offering("Запись")).getString());
        // Saving returns to the documents list.
        Phone.press("Запись");
        Phone.choose("Мои документы", "Назад");
    }

    @Test
    public void c_exitEndsTheMidlet() throws Exception {
        Phone.choose("Меню", "Выход");
        // waitEnd fails after about 30 s if the MIDlet has not ended.
        Phone.waitEnd();
    }
}
