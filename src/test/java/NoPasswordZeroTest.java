import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 11: with no password stored, "0" opens "Меню". */
public class NoPasswordZeroTest {

    @Test
    public void opensMenu() throws Exception {
        assertTrue(Phone.unlock(null, "0"));
    }
}
