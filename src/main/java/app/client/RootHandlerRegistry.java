/*
 * Top-level parser of a response. Each registered command tag gets a new builder, which receives
 * the opening tag and then all parsing until the tag closes. The closing tag goes to the builder
 * as well, and its command is appended to the dispatcher, so getDispatcher returns the commands in
 * document order. The builder field holds only the command currently open.
 */
package app.client;

import app.session.commands.EndSendDocElement;
import app.session.commands.FinishSaveElement;
import app.session.commands.HideProgressWheelElement;
import app.session.commands.NamedElement;
import app.session.commands.ParentElement;
import app.session.commands.RedrawElement;
import app.session.commands.RemoveWinElement;
import app.session.commands.ReplaceIndividualViewsElement;
import app.session.commands.ReplaceWindowsElement;
import model.ElementList;
import model.FormatException;
import transport.Attributes;
import xmlparser.ElementHandler;
import xmlparser.IgnoringHandler;
import xmlparser.XmlParser;

/**
 * Handler for a whole response. Each top-level command tag is parsed by a new builder, which sees
 * the tag itself and its content; the built command is appended to the dispatcher list in
 * document order. The root element (response) and unknown tags are ignored, their children still
 * dispatched.
 */
public class RootHandlerRegistry extends XmlParser implements ElementHandler {

    /**
     * Every tag listed here is routed to this handler; a new command needs an entry here and a
     * case in createBuilder, otherwise it falls to the default branch.
     */
    static final String[] COMMAND_TAGS = {"serverinfo", "session", "storecredentials", "deletecredentials",
        "sendcredentials", "archiveprogress", "beginsend", "cancelsend", "endsend", "clearcache", "viewdoc",
        "getdoc", "removecheckedout", "finishsave", "deletefiles", "showcameraui", "extractthexfiles",
        "update", "redraw", "replaceindividualwindows", "replaceindividualviews", "removewin",
        "hideprogresswheel", "result"};

    /**
     * The parse result: one command per top-level command tag, in document order.
     */
    final ElementList dispatcher = new ElementList();
    /**
     * Replaced at each command start and used again at its end.
     */
    AbstractCommand builder;

    public RootHandlerRegistry() {
        for (int i = 0; i < COMMAND_TAGS.length; i++) {
            registerHandler(COMMAND_TAGS[i], this);
        }
        // response wraps the commands; it is ignored so its children are still dispatched.
        registerHandler("response", new IgnoringHandler(this));
    }

    AbstractCommand createBuilder(String tag) {
        // Each call returns a new builder, so nothing carries over from one command to the next.
        switch (tag) {
            case "serverinfo": return new ServerInfoTag();
            case "session": return new SessionTag();
            case "storecredentials": return new CredentialsStoreTag();
            case "deletecredentials": return new ObjectCommand();
            case "sendcredentials": return new CredentialsSendTag();
            case "archiveprogress": return new ArchivePage();
            case "beginsend": return new SendPage();
            case "cancelsend": return new CancelSendPage();
            // endsend and finishsave carry no content, so a plain ObjectCommand that already holds
            // the command is enough.
            case "endsend": return preset(new EndSendDocElement());
            case "clearcache": return new ClearCacheCommand();
            case "viewdoc": return new ViewDocTag();
            case "getdoc": return new GetDocTag();
            case "removecheckedout": return new RemoveCheckedOutTag();
            case "finishsave": return preset(new FinishSaveElement());
            case "deletefiles": return new DeleteFilesCommandContainer();
            case "showcameraui": return new CameraUiTag();
            case "extractthexfiles": return new ExtractThexPage();
            case "update": return new WindowRootTag();
            // These five commands hold windows and use update's parser; only the command object
            // and the ignored outer tag differ.
            case "redraw": return windows(tag, new RedrawElement());
            case "replaceindividualwindows": return windows(tag, new ReplaceWindowsElement());
            case "replaceindividualviews": return windows(tag, new ReplaceIndividualViewsElement());
            case "removewin": return windows(tag, new RemoveWinElement());
            case "hideprogresswheel": return windows(tag, new HideProgressWheelElement());
            // Of the registered tags only result has no case, so result reaches this default
            // branch.
            default: return new ResultBuilder();
        }
    }

    /**
     * A command without content.
     */
    AbstractCommand preset(NamedElement command) {
        AbstractCommand builder = new ObjectCommand();
        builder.command = command;
        return builder;
    }

    /**
     * A command holding windows, parsed like update.
     */
    AbstractCommand windows(String tag, ParentElement command) {
        WindowRootTag builder = new WindowRootTag();
        builder.command = command;
        // startElement passes the outer tag itself to the builder, so that tag is registered here
        // as ignored.
        builder.registerHandler(tag, new IgnoringHandler(builder));
        return builder;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws FormatException {
        // A new builder for every command tag; the previous builder's command is already in the
        // dispatcher.
        builder = createBuilder(qName);
        // The builder handles its own tag first, then takes over until the tag closes.
        builder.onRequestWithOptions(uri, localName, qName, attributes);
        delegateTo(builder);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws FormatException {
        // The builder sees the closing tag before getCommand is called, so it can finish its
        // command first.
        builder.onRequest(uri, localName, qName);
        // Appended on close, which keeps the list in document order.
        dispatcher.addElement(builder.getCommand());
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }

    public ElementList getDispatcher() {
        return dispatcher;
    }
}
