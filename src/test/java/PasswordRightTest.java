import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 11: the stored password typed at start opens "Меню". */
public class PasswordRightTest {

    @Test
    public void opensMenu() throws Exception {
        assertTrue(Phone.unlock("4321", "4321"));
    }
}
