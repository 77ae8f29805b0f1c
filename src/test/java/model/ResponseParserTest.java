/*
 * Parses hand-written response XML with ResponseParser, copies the resulting ElementList into a
 * Vector, and checks both the command objects and the page models built under the redraw. An
 * activity is created before each test and cleared afterwards, because building views needs
 * AbstractMidlet.app. The assertions pin the order of the commands and how text is decoded:
 * entities, CDATA and the trimming of numbers.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.model.AbstractPageElementAtomicMVC;
import app.model.AbstractPageElementModel2;
import app.model.ButtonModel;
import app.model.LabelModel;
import app.model.TextFieldModel;
import app.session.commands.CreateSessionElement;
import app.session.commands.NamedElement;
import app.session.commands.RedrawElement;
import app.session.commands.ResultElement;
import app.session.commands.ServerInfoElement;
import app.window.WindowData;
import java.io.ByteArrayInputStream;
import java.util.Enumeration;
import java.util.Vector;
import com.dornetia.Therefore.xyzApplication;
import obverix.microedition.midlet.AbstractMidlet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import view.model.AbstractView;

/** A response body becomes the command list the XML handlers dispatch. */
@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    /**
     * Shared server info block; its curwsversion is the value getServerName returns.
     */
    static final String SI = "<serverinfo><curwsversion>13.0.0.0</curwsversion>"
            + "<curwsxmlversion>8.0.0</curwsxmlversion><serverid>stub</serverid></serverinfo>";

    @Before
    public void setUp() {
        // Views and the log store need the running activity.
        AbstractMidlet.app = Robolectric.buildActivity(xyzApplication.class).create().get();
    }

    @After
    public void tearDown() {
        // Cleared so that no later test sees this activity.
        AbstractMidlet.app = null;
    }

    /**
     * Encodes as UTF-8 to match the declared encoding, and copies the list's enumeration into a
     * Vector so each command can be checked by position.
     */
    static Vector parse(String xml) throws Exception {
        ElementList list = new ResponseParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        Vector commands = new Vector();
        for (Enumeration e = list.enumerate(); e.hasMoreElements();) {
            commands.addElement(e.nextElement());
        }
        return commands;
    }

    static AbstractPageElementModel2 model(Object element) {
        // Page elements wrap their model; any other object passed in fails the cast with a
        // ClassCastException.
        return (AbstractPageElementModel2) ((AbstractPageElementAtomicMVC) element).getModel();
    }

    @Test
    public void responseBecomesCommandsInDocumentOrder() throws Exception {
        Vector commands = parse("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>" + SI
                + "<session><sessionid>S1</sessionid><active>Retrieve</active></session>"
                + "<redraw><window><id>main</id><windowtype>main</windowtype><windowelements>"
                + "<view><id>home</id><title>Home</title><panetype>main</panetype><elements>"
                + "<label><id>l1</id><text>Tom &amp; Jerry</text></label>"
                + "<textfield><id>pw</id><encrypt>1</encrypt><callback>0</callback>"
                + "<value><![CDATA[a<b]]></value><passwordmode>1</passwordmode></textfield>"
                + "<button><id>ok</id><callback>1</callback><text>OK</text><callbacktype>1</callbacktype></button>"
                + "</elements></view></windowelements></window></redraw>"
                + "<result> 100 </result></response>");

        // Four commands (serverinfo, session, redraw and result), kept in document order.
        assertEquals(4, commands.size());
        assertEquals("13.0.0.0", ((ServerInfoElement) commands.elementAt(0)).getServerName());
        CreateSessionElement session = (CreateSessionElement) commands.elementAt(1);
        assertEquals("S1", session.getSessionKey());
        assertEquals("Retrieve", session.getSessionState());
        assertEquals("redraw", ((NamedElement) commands.elementAt(2)).getName());
        // The spaces around 100 are trimmed before the number is parsed.
        assertEquals(100, ((ResultElement) commands.elementAt(3)).getResult());

        // The redraw's children are keyed by Integer position, with the first window at 0.
        WindowData window = (WindowData) ((RedrawElement) commands.elementAt(2)).getChildren().get(new Integer(0));
        assertEquals("main", window.getName());
        // Views are keyed by their id.
        AbstractView view = (AbstractView) window.getViews().get("home");
        // The view's title ends up as the text of getLayoutA.
        assertEquals("Home", view.getLayoutA().getText());
        Vector elements = view.getModels();
        assertEquals(3, elements.size());

        AbstractPageElementModel2 label = model(elements.elementAt(0));
        assertEquals("l1", label.getId());
        // "&amp;" is decoded to "&".
        assertEquals("Tom & Jerry", ((LabelModel) label).getText());

        AbstractPageElementModel2 field = model(elements.elementAt(1));
        assertEquals("pw", field.getId());
        // CDATA keeps "<" as a literal character inside the value.
        assertEquals("a<b", ((TextFieldModel) field).getValue());
        assertTrue(field.isVisible());      // encrypt 1
        assertFalse(field.isReadOnly());    // callback 0

        AbstractPageElementModel2 button = model(elements.elementAt(2));
        assertEquals("ok", button.getId());
        // The button's text becomes its name.
        assertEquals("OK", ((ButtonModel) button).getName());
        assertTrue(button.isReadOnly());    // callback 1
        assertFalse(button.isVisible());    // no encrypt
    }
}
