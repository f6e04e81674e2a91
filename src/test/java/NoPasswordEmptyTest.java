import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Job 11: with no password stored, an empty entry ends the program. */
public class NoPasswordEmptyTest {

    @Test
    public void endsProgram() throws Exception {
        assertFalse(Phone.unlock(null, ""));
        Phone.waitEnd();
    }
}
