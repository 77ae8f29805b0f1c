package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.form.StaticForm;
import app.model.CheckboxModel;
import app.model.TextFieldModel;
import com.dornetia.Therefore.ThereforeActivity;
import credentials.CredentialsController;
import obverix.microedition.midlet.AbstractMidlet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import storage.RecordStoreData;

/** The settings the user enters are checked, stored, and read back by the next start (J3). */
@RunWith(RobolectricTestRunner.class)
public class ConfigControllerTest {

    @Before
    public void setUp() {
        AbstractMidlet.app = Robolectric.buildActivity(ThereforeActivity.class).get();
        RecordStoreData.resetData();
    }

    @After
    public void tearDown() {
        AbstractMidlet.app = null;
        RecordStoreData.resetData();
    }

    /** The settings view's form: the four fields under their static ids. */
    private static StaticForm form(String server, String port, boolean https, String tenant) {
        StaticForm form = new StaticForm();
        form.addModel(text("server", server));
        form.addModel(text("port", port));
        form.addModel(text("tenant", tenant));
        CheckboxModel box = new CheckboxModel();
        box.setHelpText(StaticForm.toStaticId("usehttps"));
        box.setState(https ? 1 : 0);
        form.addModel(box);
        return form;
    }

    private static TextFieldModel text(String key, String value) {
        TextFieldModel field = new TextFieldModel();
        field.setHelpText(StaticForm.toStaticId(key));
        field.setText(value);
        return field;
    }

    /** updateConfig throws its ConfigException undeclared; returns its code, or -1. */
    private static int update(ConfigController config, StaticForm form) {
        try {
            config.updateConfig(form);
            return -1;
        } catch (Exception e) {
            if (e instanceof ConfigException) {
                return ((ConfigException) e).getCode();
            }
            throw new AssertionError(e);
        }
    }

    @Test
    public void badSettingsAreRefusedAndGoodOnesAreReadBackAfterARestart() throws Exception {
        ConfigController config = new ConfigController(new CredentialsController());
        assertFalse(config.isValid());
        // the settings view reads the (empty) settings before the user edits them
        config.getServerSettings();

        assertEquals(40, update(config, form("  ", "8080", false, "")));
        assertEquals(43, update(config, form("192.0.2.7", "8080", true, "")));
        assertEquals(42, update(config, form("host.example", "80x", false, "")));
        assertFalse(config.isValid());

        assertEquals(-1, update(config, form(" 127.0.0.1 ", "8080", false, "t1")));
        assertTrue(config.isValid());

        ConfigController restarted = new ConfigController(new CredentialsController());
        assertTrue(restarted.isValid());
        ServerSettings settings = restarted.getServerSettings();
        assertEquals("127.0.0.1", settings.getHost());
        assertEquals(8080, settings.getPort());
        assertEquals(0, settings.getSecurity());
        assertEquals("t1", settings.getTenant());
        assertEquals("http://127.0.0.1:8080/TheMobileManager/", settings.getUrl());
        assertFalse(restarted.getDeviceInfo().getUid().equals(""));
    }
}
