import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Job 2: with 30 launches stored, "Лимит истёк" shows and the program ends before "Меню". */
public class LimitTest {

    @Test
    public void limitEndsProgram() throws Exception {
        Phone.start();
        for (int i = 0; i < 30; i++)
            Phone.put("beta", "1");
        Phone.shows("Лимит истёк");
        Phone.waitEnd();
        assertNull(FW.L);
    }
}
