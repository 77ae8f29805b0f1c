package storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dornetia.Therefore.ThereforeActivity;

import java.io.File;

import obverix.microedition.midlet.AbstractMidlet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings (MDRS1) are kept in a record store on disk and read back after a restart (J2, J3). */
@RunWith(RobolectricTestRunner.class)
public class RecordStoreDataTest {

    @After
    public void tearDown() {
        AbstractMidlet.app = null;
        RecordStoreData.resetData();
    }

    private static void startApp() {
        AbstractMidlet.app = Robolectric.buildActivity(ThereforeActivity.class).get();
        RecordStoreData.resetData();
    }

    private static byte[][] records(String... values) {
        byte[][] result = new byte[values.length][];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i].getBytes();
        }
        return result;
    }

    @Test
    public void settingsSurviveARestartAndASaveReplacesThem() {
        startApp();
        byte[][] settings = records("RS_VERSION=3", "SERVER=127.0.0.1", "PORT=8080", "USEHTTPS=0", "TENANT=", "DEVICE_UID=abc");
        assertEquals(true, RecordStoreData.saveRecords(settings, 0));
        assertTrue(new File(AbstractMidlet.app.getFilesDir(), "rms/MDRS1").isDirectory());

        startApp();
        assertArrayEquals(settings, RecordStoreData.loadRecords(0));
        assertNull(RecordStoreData.loadRecords(1));

        // saving again leaves only the new records, in the order given
        byte[][] changed = records("RS_VERSION=3", "SERVER=localhost");
        assertEquals(true, RecordStoreData.saveRecords(changed, 0));
        startApp();
        assertArrayEquals(changed, RecordStoreData.loadRecords(0));

        // an empty slot deletes the store
        RecordStoreData.saveRecord(null, 0);
        startApp();
        assertNull(RecordStoreData.loadRecords(0));
    }
}
