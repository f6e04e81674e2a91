/*
 * Runs the service menu's actions on one launch, in name order: the password-check toggle, the
 * password change and display, and the blanking of all documents. Each result is read both from
 * the screen and from the record store.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 7 to 10: the service menu; each test starts and ends at "Меню". */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ServiceTest {

    @BeforeClass
    public static void launch() throws Exception {
        Phone.start();
        // Stored during the splash so the blanking has content to clear.
        Phone.put("n5", "Дача");
        Phone.put("doc5", "Посадить картошку");
    }

    @Test
    public void a_toggleSwitchesPasswordCheck() throws Exception {
        Phone.choose("Меню", "Сервис");
        Phone.choose("Сервис", "Проверка пароля включить");
        // Item 1 is the toggle, whose label flips to the opposite action while store beta36 holds
        // "yes" for on and "1" for off.
        assertEquals("Проверка пароля выключить", Phone.items(Phone.list("Сервис"))[1]);
        assertEquals("yes", Phone.get("beta36", 1));
        Phone.choose("Сервис", "Проверка пароля выключить");
        assertEquals("Проверка пароля включить", Phone.items(Phone.list("Сервис"))[1]);
        assertEquals("1", Phone.get("beta36", 1));
        Phone.choose("Сервис", "Назад");
    }

    @Test
    public void b_changeAndShowPassword() throws Exception {
        Phone.choose("Меню", "Сервис");
        Phone.choose("Сервис", "Сменить пароль");
        ((TextBox) Phone.offering("Ввод")).setString("4321");
        Phone.press("Ввод");
        Phone.list("Сервис");
        assertEquals("4321", Phone.get("pas", 1));
        Phone.choose("Сервис", "Пароль");
        Form f = Phone.form("Назад", 3);
        // The form needs at least three items; items 1 and 2 hold the label and the stored
        // password.
        assertEquals("Ваш пароль: ", ((StringItem) f.get(1)).getText());
        assertEquals("4321", ((StringItem) f.get(2)).getText());
        Phone.press("Назад");
        Phone.choose("Сервис", "Назад");
    }

    @Test
    public void c_deleteBlanksAllDocuments() throws Exception {
        Phone.choose("Меню", "Сервис");
        Phone.choose("Сервис", "Удалить записи");
        Phone.press("Назад");
        // All seven title stores n1 to n7 and text stores doc1 to doc7 must read as one space.
        for (int i = 1; i <= 7; i++) {
            assertEquals(" ", Phone.get("n" + i, 1));
            assertEquals(" ", Phone.get("doc" + i, 1));
        }
        Phone.choose("Меню", "Мои документы");
        // Each entry is a leading space plus the blank title " ", hence two spaces, after "Назад".
        assertArrayEquals(new String[] {"Назад", "  ", "  ", "  ", "  ", "  ", "  ", "  "},
                Phone.items(Phone.list("Мои документы")));
        Phone.choose("Мои документы", "Назад");
        Phone.list("Меню");
    }
}
