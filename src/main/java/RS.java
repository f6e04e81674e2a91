import javax.microedition.rms.RecordStore;

/**
 * Record-store calls. Texts are stored as UTF-8. A call that fails does nothing and throws
 * nothing: a missing record reads as "", a failed add returns 0.
 */
public class RS {

    // Opens the store, creating it
    public static RecordStore j(String name) {
        try {
            return RecordStore.openRecordStore(name, true);
        } catch (Exception e) {
            return null;
        }
    }

    // Text of record id
    public static String j(RecordStore rs, int id) {
        try {
            return new String(rs.getRecord(id), "UTF-8");
        } catch (Exception e) {
            return new String();
        }
    }

    // Adds a record and returns its id
    public static int L(RecordStore rs, String text) {
        try {
            byte[] b = text.getBytes("UTF-8");
            return rs.addRecord(b, 0, b.length);
        } catch (Exception e) {
            return 0;
        }
    }

    // Sets record id
    public static void L(RecordStore rs, String text, int id) {
        try {
            byte[] b = text.getBytes("UTF-8");
            rs.setRecord(id, b, 0, b.length);
        } catch (Exception e) {
        }
    }

    // Closes the store
    public static void L(RecordStore rs) {
        try {
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    // Deletes the store
    public static void L(String name) {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {
        }
    }

    // Deletes record id
    public static void L(RecordStore rs, int id) {
        try {
            rs.deleteRecord(id);
        } catch (Exception e) {
        }
    }
}
