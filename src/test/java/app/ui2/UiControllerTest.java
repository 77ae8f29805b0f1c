/*
 * Drives a real UiController inside a Robolectric activity. setUp rebuilds the static screen,
 * window manager, controller, strings and resources in the order a first frame would, and tearDown
 * clears them again. Each test builds a server response from the view, window, textfield and cell
 * helpers, parses it with ResponseParser, hands the first command to executeCommand, then inspects
 * the form models or the view tree.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.controller.ApplicationController;
import app.game.GameCore;
import app.model.ItemsProvider;
import app.model.Model;
import app.session.commands.NamedElement;
import app.shell.EventDispatcher;
import audio.StringTable;
import com.dornetia.Therefore.xyzApplication;
import java.io.ByteArrayInputStream;
import model.ResponseParser;
import obverix.microedition.midlet.AbstractMidlet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import storage.ResourceLoader;
import ui2.Display2;
import ui3.TableCell;
import ui3.TableElement;
import ui3.ViewNode;
import ui3.WindowManager;
import util.crypto.Cipher;

/**
 * Rules of the server's pages: a form field's value goes out encrypted only as its element asks,
 * and a wrapper table's columns take the server's relative widths.
 */
@RunWith(RobolectricTestRunner.class)
public class UiControllerTest {

    private UiController ui;

    @Before
    public void setUp() {
        xyzApplication activity = Robolectric.buildActivity(xyzApplication.class).create().get();
        AbstractMidlet.app = activity;
        // Reset first, so windows from an earlier test are gone before the new screen is wired in.
        WindowManager.reset();
        // The canvas screen and the root container the windows hang in, as on the first frame.
        EventDispatcher screen = new EventDispatcher();
        GameCore.current = screen;
        Display2.current = screen;
        activity.setContentView(screen.getView());
        // A phone-sized layout pass gives the canvas, and so the windows, their size.
        screen.getView().layout(0, 0, 480, 800);
        screen.updateScreenMetrics();
        WindowManager.platform = screen;
        // A fresh application controller (earlier tests may have run and disposed the app).
        ApplicationController.clearInstance();
        // The English strings, as the bootstrap and the language detection load them.
        StringTable.instance = new StringTable();
        ResourceLoader.instance = new ResourceLoader();
        ResourceLoader.instance.loadResourceMap();
        // Every known language is scanned, and only the one named en is loaded; if none matches,
        // no language is loaded.
        for (int i = 0; i < StringTable.count(); i++) {
            if (StringTable.getName(i).equals("en")) {
                StringTable.instance.loadLanguage(i);
            }
        }
        ui = new UiController();
        // init runs only after every static it may use has been set above.
        ui.init();
        // The first frame adds the current (main) window to the screen.
        WindowManager.addWindow(ui.getMainWindow().getDisplay());
    }

    @After
    public void tearDown() {
        WindowManager.reset();
        GameCore.current = null;
        StringTable.reset();
        ResourceLoader.instance = null;
        ApplicationController.clearInstance();
        AbstractMidlet.app = null;
    }

    /**
     * Wraps the command in a response element and returns the first element of the parse result's
     * enumeration.
     */
    static NamedElement parse(String command) throws Exception {
        String xml = "<response>" + command + "</response>";
        return (NamedElement) new ResponseParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")))
                .enumerate().nextElement();
    }

    static String view(String id, String elements) {
        return "<view><id>" + id + "</id><title>" + id + "</title><panetype>main</panetype><elements>"
                + elements + "</elements></view>";
    }

    static String window(String tag, String views) {
        return "<" + tag + "><window><id>main</id><windowtype>main</windowtype><windowelements>" + views
                + "</windowelements></window></" + tag + ">";
    }

    /**
     * passwordmode gets the same value as encrypt, so an encrypted field in these tests is also a
     * password field.
     */
    static String textfield(String id, String encrypt, String value) {
        return "<textfield><id>" + id + "</id><encrypt>" + encrypt + "</encrypt><callback>0</callback><value>"
                + value + "</value><linecount>1</linecount><hinttext>" + id + "</hinttext><passwordmode>"
                + encrypt + "</passwordmode><isnumber>0</isnumber></textfield>";
    }

    @Test
    public void aFieldGoesOutEncryptedOnlyWhenItsElementSaysSo() throws Exception {
        ui.executeCommand(parse(window("redraw", view("login",
                textfield("user", "0", "anna") + textfield("pw", "1", "secret")))));

        // The form that sendform writes its fields from: id, alias and values of each model.
        Model user = ui.getDynamicForm().getModel("user");
        Model pw = ui.getDynamicForm().getModel("pw");
        // The expected aliases differ by encryption: 3 for the plain field and 1 for the encrypted
        // one.
        assertEquals("3", user.getAlias());
        assertEquals("anna", ((ItemsProvider) user).getItemList().elementAt(0));
        assertEquals("1", pw.getAlias());
        Object sent = ((ItemsProvider) pw).getItemList().elementAt(0);
        // Cipher.encrypt has to give the same output on each call for this equality to hold, and
        // the next check rules out an encrypt that returns its input.
        assertEquals(Cipher.encrypt("secret"), sent);
        assertTrue(!"secret".equals(sent));
    }

    /** The first node of the given class below a node, depth first. */
    static ViewNode find(ViewNode node, Class<?> type) {
        // Children are walked through firstChild and nextSibling; a matching child is returned
        // before its own subtree is searched, and null means nothing below matches.
        for (ViewNode child = node.firstChild; child != null; child = child.nextSibling) {
            ViewNode found = type.isInstance(child) ? child : find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String cell(int colspan, String id, String text) {
        // Each column holds one label, and its colspan goes in the column's layout element.
        return "<col><layout><colspan>" + colspan + "</colspan></layout><elements><label><id>" + id
                + "</id><text>" + text + "</text></label></elements></col>";
    }

    @Test
    public void aWrapperTableRowSpreadsItsCellsOverTheRelativeWidths() throws Exception {
        // relwidths 20-30-40 define three columns; the first cell spans two of them and the second
        // one.
        ui.executeCommand(parse(window("redraw", view("table", "<wrappertable><id>t</id><row><id>r1</id>"
                + cell(2, "a", "Name") + cell(1, "b", "Value") + "</row><relwidths>20-30-40</relwidths></wrappertable>"))));

        // The main view's getLayoutA is the root searched, and the expected total weight is 20 +
        // 30 + 40 = 90.
        TableElement table = (TableElement) find(ui.getMainView().getLayoutA(), TableElement.class);
        // The columns take the server's relative widths, not an even split of 100.
        assertEquals(90, table.getTotalWeight());
        // The first cell spans the first two columns, the second the last one.
        TableCell first = (TableCell) find(table, TableCell.class);
        assertEquals(2, first.getColumnSpan());
        // first.nextSibling is the second cell, so cells sit as siblings in row order.
        assertEquals(1, ((TableCell) first.nextSibling).getColumnSpan());
    }
}
