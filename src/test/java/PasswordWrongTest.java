import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Job 11: a wrong password at start ends the program without "Меню". */
public class PasswordWrongTest {

    @Test
    public void endsProgram() throws Exception {
        assertFalse(Phone.unlock("4321", "1111"));
        Phone.waitEnd();
    }
}
