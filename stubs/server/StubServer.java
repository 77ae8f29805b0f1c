/*
 * Stand-in for the document server the app talks to, for the app's tests and the README's start.
 * Written from the client's own code only: the requests its handlers write and the answer tags its
 * parser and command classes read (app/client, app/controller, app/session). It serves
 * POST /TheMobileManager/<request> on 127.0.0.1 and keeps its users, documents and received logs in
 * the data folder it is given:
 *   users.properties   user=password (the password is checked by encrypting it the client's way)
 *   options.txt        one combo option a line (the form page's "city" combo)
 *   docs/<docno>/      one folder per document, holding its files (and .preview.jpeg, its preview
 *                      image, if it has one)
 *   logs/              log texts received by sendlogdata
 *   server.properties  optional: version (the curwsversion it reports, 13.0.0.0) and sessiontimeout
 *                      (seconds a session may stay idle; after that the client is asked for its
 *                      credentials again with sendcredentials; 0 or absent: sessions never expire)
 * Run it by itself with: java stubs/server/StubServer.java <port> <dataDir>
 * or start it in a test with StubServer.start(0, dir) and stop().
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class StubServer {

    static final String VERSION = "13.0.0.0";
    /** Largest file savedocdata takes; a larger one cancels the whole send (cancelsend). */
    static final int MAX_FILE_SIZE = 1 << 20;
    /** Delay in ms the client waits before each getarchiveprogress. */
    static final int ARCHIVE_INTERVAL = 1000;

    /** One client session: who is signed in, the page shown and the files the client holds. */
    static final class Session {
        final String id;
        String user;
        String view = "login";
        String message;
        /** The overview page's search text. */
        String search = "";
        /** Held file name of an edited copy handed back to the app -> the token of its document. */
        final Map<String, String> edits = new HashMap<>();
        /** The token of the document the preview page shows. */
        String shown;
        /** Whether the next answer has to carry the session element. */
        boolean announce = true;
        /** When the session was last used, for sessiontimeout. */
        long used = System.currentTimeMillis();
        /** File name the client holds -> kind: photo, file or edit (a checked-out document's token). */
        final Map<String, String> held = new LinkedHashMap<>();
        /** Handed-over .thex packages (file ids) whose Document.xml the client has not sent yet. */
        final Set<String> unread = new LinkedHashSet<>();
        /** Photos reported by cameraaction since the camera was last opened. */
        final Set<String> cameraRound = new LinkedHashSet<>();
        /** Bodies received by savedocdata since the last enddoc. */
        final List<Upload> pending = new ArrayList<>();
        /** The filing started by the last enddoc; its result is the message shown when done. */
        Future<String> filing;

        Session(String id) {
            this.id = id;
        }
    }

    /** One savedocdata body with the FileId and FileValue of its Cookie. */
    static final class Upload {
        final String id, value;
        final byte[] data;

        Upload(String id, String value, byte[] data) {
            this.id = id;
            this.value = value;
            this.data = data;
        }

        /** The token of the document an edited copy saves back (its FileValue is edit:<token>), else null. */
        String token() {
            return value.startsWith("edit:") ? value.substring(5) : null;
        }
    }

    final HttpServer http;
    final File dataDir, docsDir, logsDir;
    final ExecutorService filer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stub-filer");
        t.setDaemon(true);
        return t;
    });
    final Map<String, Session> sessions = new HashMap<>();
    /** storecredentials token -> user. */
    final Map<String, String> tokens = new HashMap<>();
    /** Tokens issued with staysignedin 0: they sign in no new start (getfirstpage). */
    final Set<String> sessionOnly = new LinkedHashSet<>();
    /** user -> form field id -> value kept from the form page. */
    final Map<String, Map<String, String>> forms = new HashMap<>();
    /** user -> tokens of the documents handed out for editing. */
    final Map<String, Set<String>> checkedOut = new HashMap<>();
    /** user -> names of the photos and files filed so far, for deletefiles. */
    final Map<String, Set<String>> sent = new HashMap<>();
    /** docno -> the check-in comment of its last saved version. */
    final Map<Integer, String> comments = new HashMap<>();
    /** docno -> version; documents start at version 1. */
    final Map<Integer, Integer> versions = new HashMap<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final List<String> logs = new ArrayList<>();
    /** Document.xml texts of the .thex packages read, by the client's file id. */
    final Map<String, String> packages = new LinkedHashMap<>();
    /** How long filing a sent document takes, in ms (a busy archive takes longer). */
    volatile long filingTime;
    /** Request name -> how many of the next requests of that name fail with 503 (busy). */
    final Map<String, Integer> failures = new HashMap<>();
    final List<String> requests = new ArrayList<>();
    final Map<String, String> lastBodies = new HashMap<>();
    boolean verbose;

    StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.docsDir = new File(dataDir, "docs");
        this.logsDir = new File(dataDir, "logs");
        docsDir.mkdirs();
        logsDir.mkdirs();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    // ------------------------------------------------------------------ public API

    /** Starts a server on 127.0.0.1 (port 0: any free port) over the given data folder. */
    public static StubServer start(int port, File dataDir) throws IOException {
        StubServer server = new StubServer(port, dataDir);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        filer.shutdownNow();
    }

    /** The savedocdata bodies received so far, by the FileId of their Cookie. */
    public synchronized Map<String, byte[]> getUploads() {
        return new LinkedHashMap<>(uploads);
    }

    /** The form values kept for a user (field id -> value). */
    public synchronized Map<String, String> getFormValues(String user) {
        return new LinkedHashMap<>(forms.getOrDefault(user, Map.of()));
    }

    /** The log texts received by sendlogdata. */
    public synchronized List<String> getLogs() {
        return new ArrayList<>(logs);
    }

    /** The Document.xml texts of the .thex packages the client sent, by its file id. */
    public synchronized Map<String, String> getPackages() {
        return new LinkedHashMap<>(packages);
    }

    /** Makes the next n requests of that name fail with 503, as a busy server would. */
    public synchronized void failNext(String request, int n) {
        failures.put(request, n);
    }

    /** Makes filing each sent document take that long, as on a busy archive. */
    public void setFilingTime(long ms) {
        filingTime = ms;
    }

    /** The request names received, in order. */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    /** The body of the last request of that name (XML text), or null. */
    public synchronized String getLastRequest(String name) {
        return lastBodies.get(name);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "stubs/data");
        StubServer server = start(port, dir);
        server.verbose = true;
        System.out.println("Document server stand-in on http://127.0.0.1:" + server.getPort()
                + "/TheMobileManager/ with data in " + dir.getAbsolutePath());
    }

    // ------------------------------------------------------------------ HTTP

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
            if (!"POST".equals(ex.getRequestMethod()) || !path.startsWith("/TheMobileManager/")) {
                reply(ex, 404, "text/plain", "Not found: " + ex.getRequestMethod() + " " + path);
                return;
            }
            if (verbose) {
                System.out.println("<- " + name + " (" + body.length + " bytes)");
            }
            synchronized (this) {
                requests.add(name);
                if (failures.getOrDefault(name, 0) > 0) {
                    failures.merge(name, -1, Integer::sum);
                    reply(ex, 503, "text/plain", "Busy, try again.");
                    return;
                }
                if (name.equals("savedocdata")) {
                    replyXml(ex, saveDocData(ex.getRequestHeaders().getFirst("Cookie"), body));
                    return;
                }
                lastBodies.put(name, new String(body, StandardCharsets.UTF_8));
                Element req = parse(body);
                String expired = name.equals("getfirstpage") || name.equals("getdocument") ? null : expired(req, name);
                if (expired != null) {
                    replyXml(ex, expired);
                    return;
                }
                switch (name) {
                    case "getfirstpage": replyXml(ex, firstPage(req)); break;
                    case "sendform": replyXml(ex, sendForm(req)); break;
                    case "getcombodata": replyXml(ex, comboData(req)); break;
                    case "getdocument": getDocument(ex, req); break;
                    case "enddoc": replyXml(ex, endDoc(req)); break;
                    case "getarchiveprogress": replyXml(ex, archiveProgress(req)); break;
                    case "cameraaction": replyXml(ex, cameraAction(req)); break;
                    case "sendlogdata": replyXml(ex, sendLogData(req)); break;
                    default: reply(ex, 404, "text/plain", "Unknown request: " + name);
                }
            }
        } catch (Exception e) {
            reply(ex, 500, "text/plain", "Stand-in server error: " + e);
        }
    }

    void replyXml(HttpExchange ex, String xml) throws IOException {
        if (verbose) {
            System.out.println("-> " + xml);
        }
        reply(ex, 200, "text/xml; charset=UTF-8", xml);
    }

    static void reply(HttpExchange ex, int status, String type, String text) throws IOException {
        reply(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Always with a Content-Length: the client pads bodies of unknown length with NULs. */
    static void reply(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    // ------------------------------------------------------------------ requests

    String firstPage(Element req) {
        Session s = session(req, true);
        s.held.clear();
        // Files the client holds: camera photos and handed-over files are listed in files
        // elements, checked-out documents as docdef elements.
        for (Element files : all(req, "files")) {
            String kind = inside(files, "camerainfo") || inside(files, "cameraaction") ? "photo" : "file";
            for (Node n = files.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && !n.getTextContent().trim().isEmpty()) {
                    s.held.put(n.getTextContent().trim(), kind);
                }
            }
        }
        s.edits.clear();
        boolean handedBack = false;
        for (Element def : all(req, "docdef")) {
            String token = trim(text(def, "token"));
            if (inside(def, "checkedout") && parseToken(token) != null) {
                // The edited copy comes back as a handed-over file named by the token.
                String copy = token;
                for (String n : s.held.keySet()) {
                    if (shortName(n).equals(token)) {
                        copy = n;
                        handedBack = true;
                    }
                }
                s.held.put(copy, "edit");
                s.edits.put(copy, token);
            }
        }
        s.unread.clear();
        s.held.forEach((n, kind) -> {
            if (kind.equals("file") && n.toLowerCase().endsWith(".thex")) {
                s.unread.add(n);
            }
        });
        if (s.user != null) {
            s.view = s.held.containsValue("file") || handedBack ? "upload" : "home";
        }
        return answer(s, extract(s) + page(s));
    }

    /** Asks the client for the Document.xml of the unread .thex packages it holds (once signed in). */
    String extract(Session s) {
        if (s.user == null || s.unread.isEmpty()) {
            return "";
        }
        StringBuilder list = new StringBuilder();
        int i = 0;
        for (String n : s.unread) {
            list.append(x("thex", t("idserver", "pkg" + (++i)), t("idclient", n), t("type", "thex")));
        }
        return x("extractthexfiles", list.toString());
    }

    /** The extract sendform: keeps each package's Document.xml and names its title on the upload page. */
    String readPackages(Session s, Element req) {
        StringBuilder msg = new StringBuilder();
        for (Element thex : all(req, "thex")) {
            String id = trim(text(thex, "idclient"));
            String xml = trim(text(thex, "docxml"));
            if (!s.unread.remove(id)) {
                continue;
            }
            packages.put(id, xml);
            String title = "";
            try {
                title = trim(text(parse(xml.getBytes(StandardCharsets.UTF_8)), "title"));
            } catch (Exception e) {
                // not XML: no title
            }
            msg.append("Package ").append(shortName(id))
                    .append(xml.isEmpty() || xml.equals("invalid") ? " holds no Document.xml. " : " read: " + title + ". ");
        }
        s.message = msg.length() > 0 ? msg.toString().trim() : null;
        s.view = "upload";
        return answer(s, page(s));
    }

    String sendForm(Element req) throws IOException {
        Session s = session(req, false);
        String id = trim(text(first(req, "submit"), "id"));
        Map<String, String> fields = fields(req);
        if (s.user != null && first(req, "thexfiles") != null) {
            return readPackages(s, req);
        }
        if (s.user == null && !id.equals("login")) {
            s.view = "login";
            return answer(s, page(s));
        }
        int colon = id.indexOf(':');
        String action = colon < 0 ? id : id.substring(0, colon);
        String arg = colon < 0 ? "" : id.substring(colon + 1);
        switch (action) {
            case "login":
                return login(s, req, fields);
            case "signout":
                tokens.remove(trim(text(first(req, "credentials"), "token")));
                s.user = null;
                s.view = "login";
                return answer(s, "<deletecredentials></deletecredentials>" + page(s));
            case "overview":
                // The overview replaces the main window's view alone (replaceindividualviews).
                s.view = action;
                return answer(s, inPlace(page(s)));
            case "home": case "form": case "upload": case "tools":
                s.view = action;
                return answer(s, page(s));
            case "search":
                // Typed into the overview's search field: only the overview view is replaced.
                s.search = trim(fields.get("search"));
                s.view = "overview";
                return answer(s, inPlace(page(s)));
            case "name": case "city":
                // The name field sends itself a while after typing, the city combo a city picked from
                // its list: only that value is kept.
                forms.computeIfAbsent(s.user, u -> new LinkedHashMap<>()).put(action, trim(fields.get(action)));
                s.message = action.equals("name") ? "Name kept." : null;
                s.view = "form";
                return answer(s, page(s));
            case "saveform":
                Map<String, String> kept = forms.computeIfAbsent(s.user, u -> new LinkedHashMap<>());
                for (String f : new String[] {"name", "date", "dateformat", "urgent", "city"}) {
                    if (fields.containsKey(f)) {
                        kept.put(f, fields.get(f));
                    }
                }
                s.message = "Form saved.";
                return answer(s, page(s));
            case "view": case "open": case "send": case "edit":
                return docAction(s, action, arg);
            case "preview":
                return preview(s, arg);
            case "sendfile":
                if ("edit".equals(s.held.get(arg))) {
                    return saveBack(s, arg, trim(fields.get("comment")));
                }
                return s.held.containsKey(arg) ? beginSend(s, List.of(arg)) : answer(s, page(s));
            case "uploadall":
                List<String> names = new ArrayList<>();
                s.held.forEach((n, kind) -> {
                    if (!kind.equals("edit")) {
                        names.add(n);
                    }
                });
                if (names.isEmpty()) {
                    s.message = "There are no photos or files to send.";
                    return answer(s, page(s));
                }
                return beginSend(s, names);
            case "camera":
                s.cameraRound.clear();
                return answer(s, "<showcameraui></showcameraui>");
            case "clearcache":
                s.message = "The document cache was cleared.";
                return answer(s, "<clearcache></clearcache>" + page(s));
            case "deletemedia":
                s.held.values().removeIf(kind -> kind.equals("photo"));
                s.message = "The photos on the device were deleted.";
                return answer(s, "<deletefiles><deleteallmedia></deleteallmedia></deletefiles>" + page(s));
            case "deletesent":
                Set<String> sentFiles = sent.getOrDefault(s.user, new LinkedHashSet<>());
                if (sentFiles.isEmpty()) {
                    s.message = "No files were sent yet.";
                    return answer(s, page(s));
                }
                StringBuilder list = new StringBuilder();
                for (String n : sentFiles) {
                    list.append(t("name", n));
                    s.held.remove(n);
                }
                sentFiles.clear();
                s.message = "The sent files were deleted from the device.";
                return answer(s, x("deletefiles", x("deletesinglefiles", list.toString())) + page(s));
            case "keepalive":
                // The session was touched; the page stays as it is.
                return answer(s, "<hideprogresswheel></hideprogresswheel>");
            case "forgetform":
                // result 0: the server carried out the action, 1: it could not (nothing was saved).
                boolean had = forms.remove(s.user) != null;
                return answer(s, "<hideprogresswheel></hideprogresswheel>" + t("result", had ? "0" : "1"));
            case "reloadcities":
                // Pushes the city list, read again, to the form page's combo: only right while the
                // form is shown (elsewhere the app has no element with that id: error 21).
                return answer(s, x("update", x("window", t("id", "main"), t("windowtype", "main"), x("view",
                        t("id", "form"), x("elements", combo("city", forms.getOrDefault(s.user, Map.of())
                                .getOrDefault("city", ""), null))))));
            case "about":
                return answer(s, x("replaceindividualwindows", x("window", t("id", "about"),
                        t("windowtype", "overlay"), x("windowelements", view("about", "About",
                                label("abouttext", "Stand-in document server " + version() + " with "
                                        + documents().size() + " document(s).")
                                + button("closeabout", "Close"))))));
            case "closeabout":
                return answer(s, x("removewin", x("window", t("id", "about"), t("windowtype", "overlay"))));
            default:
                return answer(s, page(s));
        }
    }

    String login(Session s, Element req, Map<String, String> fields) throws IOException {
        String user = trim(fields.get("user"));
        Element pwField = null;
        for (Element f : formFields(req)) {
            if ("pw".equals(trim(text(f, "id")))) {
                pwField = f;
            }
        }
        String expected = properties("users.properties").getProperty(user);
        boolean ok = false;
        if (expected != null && pwField != null) {
            String pw = value(pwField);
            // Encrypt (the alias) 1 means the client encrypted the value, 3 that it is plain text.
            ok = "3".equals(trim(text(pwField, "encrypt"))) ? pw.equals(expected) : pw.equals(encrypt(expected));
        }
        if (!ok) {
            s.message = "Wrong user name or password.";
            s.view = "login";
            return answer(s, page(s));
        }
        s.user = user;
        s.view = s.held.containsValue("file") ? "upload" : "home";
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        String stay = "0".equals(trim(fields.get("staysignedin"))) ? "0" : "1";
        if (stay.equals("0")) {
            sessionOnly.add(token);
        }
        return answer(s, x("storecredentials", x("credentials", t("domain", ""), t("user", user),
                t("token", token), t("staysignedin", stay))) + extract(s) + page(s));
    }

    /** View, open-with, send and edit buttons: the answer asks the client to fetch the document. */
    String docAction(Session s, String action, String token) {
        int[] doc = parseToken(token);
        if (doc == null || fileOf(token) == null) {
            s.message = "That document is gone.";
            return answer(s, page(s));
        }
        String cmd;
        if (action.equals("view")) {
            cmd = x("viewdoc", t("token", token));
        } else {
            int purpose = action.equals("send") ? 2 : action.equals("open") ? 3 : 4;
            int checked = purpose == 4 ? 1 : 0;
            if (checked == 1) {
                checkedOut.computeIfAbsent(s.user, u -> new LinkedHashSet<>()).add(token);
                s.held.put(token, "edit");
            }
            cmd = x("getdoc", t("token", token), t("purpose", "" + purpose), t("docno", "" + doc[0]),
                    t("docversion", "" + doc[2]), t("fileid", "" + doc[1]),
                    t("cacheid", token.split("\\.", 4)[3]), t("checkedout", "" + checked));
        }
        return answer(s, "<hideprogresswheel></hideprogresswheel>" + cmd);
    }

    /** The preview page: the document's token goes into the session's retrieve part, which the page's preview and view button read. */
    String preview(Session s, String token) {
        int[] doc = parseToken(token);
        if (doc == null || fileOf(token) == null) {
            s.message = "That document is gone.";
            return answer(s, page(s));
        }
        s.view = "preview";
        s.shown = token;
        return answer(s, x("session", t("sessionid", s.id), t("active", "Retrieve"), x("retrieve",
                t("retrievestep", "preview"), t("token", token), x("documentdata", t("docno", "" + doc[0]),
                        t("fileid", "" + doc[1]), t("docversion", "" + doc[2])))) + page(s));
    }

    /** Save back an edited copy: the check-in comment goes into the session's save part, which the client sends back with enddoc. */
    String saveBack(Session s, String name, String comment) {
        String token = s.edits.getOrDefault(name, name);
        int[] doc = parseToken(token);
        String save = x("session", t("sessionid", s.id), t("active", "Save"), x("save", t("savestep", "checkin"),
                t("token", token), x("documentdata", t("docno", "" + doc[0]), t("fileid", "" + doc[1]),
                        t("docversion", "" + doc[2]), t("checkincomments", comment))));
        return answer(s, save + x("beginsend", x("sendfiles", x("fileinfo", t("fileid", name),
                t("filevalue", "edit:" + token)))));
    }

    String beginSend(Session s, List<String> names) {
        StringBuilder infos = new StringBuilder();
        for (String n : names) {
            infos.append(x("fileinfo", t("fileid", n), t("filevalue", s.held.get(n))));
        }
        return answer(s, x("beginsend", x("sendfiles", infos.toString())));
    }

    String comboData(Element req) {
        Session s = session(req, false);
        String id = trim(text(first(req, "submit"), "id"));
        if (s.user == null || !id.equals("city")) {
            return answer(s, page(s));
        }
        String typed = fields(req).getOrDefault(id, "");
        return answer(s, x("update", x("window", t("id", "main"), t("windowtype", "main"),
                x("view", t("id", "form"), x("elements", combo(id, typed, typed))))));
    }

    void getDocument(HttpExchange ex, Element req) throws IOException {
        Session s = session(req, false);
        Element def = first(req, "docdef");
        String token = trim(text(def != null ? def : req, "token"));
        File file = s.user == null ? null : fileOf(token);
        if (file == null || file.length() == 0) {
            reply(ex, 404, "text/plain", "No document for token " + token);
            return;
        }
        if (def != null && "1".equals(trim(text(def, "docencoding")))) {
            // A preview (jpeg in base64): the document's preview image, as base64 text.
            File preview = new File(file.getParentFile(), ".preview.jpeg");
            if (!preview.isFile()) {
                reply(ex, 404, "text/plain", "No preview for token " + token);
                return;
            }
            reply(ex, 200, "text/plain", Base64.getEncoder().encode(Files.readAllBytes(preview.toPath())));
            return;
        }
        reply(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    String saveDocData(String cookie, byte[] body) {
        Map<String, String> c = new HashMap<>();
        for (String part : (cookie == null ? "" : cookie).split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                c.put(part.substring(0, eq).trim(), part.substring(eq + 1));
            }
        }
        Session s = sessions.get(c.get("SessionId"));
        String fileId = c.get("FileId");
        if (s == null || s.user == null || fileId == null || fileId.isEmpty()
                || !String.valueOf(body.length).equals(c.get("DocSize"))) {
            return xmlAnswer("<result>101</result>");
        }
        if (body.length > MAX_FILE_SIZE) {
            s.pending.clear();
            s.message = shortName(fileId) + " is larger than " + (MAX_FILE_SIZE >> 20) + " MB; the send was cancelled.";
            s.view = "upload";
            return answer(s, "<result>101</result><cancelsend></cancelsend>" + page(s));
        }
        s.pending.removeIf(u -> u.id.equals(fileId));
        s.pending.add(new Upload(fileId, c.getOrDefault("FileValue", ""), body));
        uploads.put(fileId, body);
        return xmlAnswer("<result>100</result>");
    }

    /** Files the bodies received since the last enddoc: an edited document's as its next version, the rest as a new document. */
    String endDoc(Element req) {
        Session s = session(req, false);
        if (s.user == null || s.pending.isEmpty()) {
            return answer(s, "<result>201</result>");
        }
        List<Upload> batch = new ArrayList<>(s.pending);
        s.pending.clear();
        StringBuilder removed = new StringBuilder();
        String comment = trim(text(first(first(req, "save"), "documentdata"), "checkincomments"));
        for (Upload u : batch) {
            int[] doc = parseToken(u.token());
            if (doc != null) {
                removed.append(x("docinfo", t("docno", "" + doc[0]), t("docversion", "" + doc[2]),
                        t("fileid", "" + doc[1])));
                checkedOut.getOrDefault(s.user, new LinkedHashSet<>()).remove(u.token());
                comments.put(doc[0], comment.equals("invalid") ? "" : comment);
            } else {
                sent.computeIfAbsent(s.user, k -> new LinkedHashSet<>()).add(u.id);
            }
            s.held.remove(u.id);
        }
        s.filing = filer.submit(() -> {
            Thread.sleep(filingTime);
            return file(batch);
        });
        return answer(s, "<result>200</result>"
                + (removed.length() > 0 ? x("removecheckedout", removed.toString()) + "<finishsave></finishsave>" : "")
                + x("archiveprogress", t("interval", "" + ARCHIVE_INTERVAL)));
    }

    synchronized String file(List<Upload> batch) throws IOException {
        StringBuilder done = new StringBuilder();
        File newDoc = null;
        for (Upload u : batch) {
            int[] doc = parseToken(u.token());
            File target;
            if (doc != null && fileOf(u.token()) != null) {
                target = fileOf(u.token());
                versions.put(doc[0], doc[2] + 1);
                String comment = comments.getOrDefault(doc[0], "");
                done.append("Document ").append(doc[0]).append(" saved as version ").append(doc[2] + 1)
                        .append(comment.isEmpty() ? "" : " (" + comment + ")").append(". ");
            } else {
                if (newDoc == null) {
                    List<Integer> nos = documents();
                    newDoc = new File(docsDir, "" + (nos.isEmpty() ? 1 : nos.get(nos.size() - 1) + 1));
                    newDoc.mkdirs();
                    done.append("Filed as document ").append(newDoc.getName()).append(". ");
                }
                String name = shortName(u.id).replaceAll("[^A-Za-z0-9._-]", "_");
                target = new File(newDoc, name);
                for (int i = 2; target.exists(); i++) {
                    target = new File(newDoc, i + "_" + name);
                }
            }
            Files.write(target.toPath(), u.data);
        }
        return done.toString().trim();
    }

    String archiveProgress(Element req) throws Exception {
        Session s = session(req, false);
        if (s.filing != null && !s.filing.isDone()) {
            return answer(s, x("archiveprogress", t("interval", "" + ARCHIVE_INTERVAL)));
        }
        if (s.filing != null) {
            s.message = s.filing.get();
            s.filing = null;
        }
        if (s.user != null) {
            s.view = "home";
        }
        return answer(s, page(s));
    }

    /** cameraresult 0: a photo was taken, open the camera again; 2: finished, send this round's photos; else back to the upload page. */
    String cameraAction(Element req) {
        Session s = session(req, false);
        if (s.user == null) {
            return answer(s, page(s));
        }
        Element action = first(req, "cameraaction");
        String result = trim(text(action != null ? action : req, "cameraresult"));
        for (Element files : all(action != null ? action : req, "files")) {
            for (Node n = files.getFirstChild(); n != null; n = n.getNextSibling()) {
                String name = n instanceof Element ? n.getTextContent().trim() : "";
                if (!name.isEmpty()) {
                    s.held.put(name, "photo");
                    s.cameraRound.add(name);
                }
            }
        }
        if (result.equals("0")) {
            return answer(s, "<showcameraui></showcameraui>");
        }
        if (result.equals("2") && !s.cameraRound.isEmpty()) {
            List<String> round = new ArrayList<>(s.cameraRound);
            s.cameraRound.clear();
            return beginSend(s, round);
        }
        s.view = "upload";
        return answer(s, page(s));
    }

    String sendLogData(Element req) throws IOException {
        Session s = session(req, false);
        Element log = first(req, "logdata");
        String text = log != null ? log.getTextContent() : req.getTextContent();
        logs.add(text);
        File file = new File(logsDir, "log-" + System.currentTimeMillis() + "-" + logs.size() + ".txt");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return answer(s, "<hideprogresswheel></hideprogresswheel>");
    }

    // ------------------------------------------------------------------ sessions and state

    /**
     * A call on a session idle for longer than sessiontimeout: that session ends and a new one
     * asks the client to send its credentials with the same call again (null if not expired).
     */
    String expired(Element req, String name) throws IOException {
        Session old = sessions.get(trim(text(req, "sessionid")));
        long timeout = (long) (Double.parseDouble(settings().getProperty("sessiontimeout", "0").trim()) * 1000);
        if (old == null || timeout <= 0 || System.currentTimeMillis() - old.used <= timeout) {
            return null;
        }
        sessions.remove(old.id);
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""));
        sessions.put(s.id, s);
        return answer(s, x("sendcredentials", t("lastcall", name)));
    }

    /** The request's session (by sessionid); a stored token in the envelope signs it in, unless it is only for its session and this is a new start. */
    Session session(Element req, boolean fresh) {
        Session s = fresh ? null : sessions.get(trim(text(req, "sessionid")));
        if (s == null) {
            s = new Session(UUID.randomUUID().toString().replace("-", ""));
            sessions.put(s.id, s);
        }
        if (s.user == null) {
            String token = trim(text(first(req, "credentials"), "token"));
            String user = fresh && sessionOnly.contains(token) ? null : tokens.get(token);
            if (user != null) {
                s.user = user;
                s.view = "home";
            }
        }
        s.used = System.currentTimeMillis();
        return s;
    }

    /** server.properties of the data folder (see the top comment). */
    Properties settings() throws IOException {
        return properties("server.properties");
    }

    /** A properties file of the data folder; empty when it is not there. */
    Properties properties(String name) throws IOException {
        Properties p = new Properties();
        File f = new File(dataDir, name);
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            }
        }
        return p;
    }

    /** The version the server reports in serverinfo. */
    String version() {
        try {
            return settings().getProperty("version", VERSION).trim();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }


    /** Document numbers in docs/, ascending. */
    List<Integer> documents() {
        List<Integer> nos = new ArrayList<>();
        String[] names = docsDir.list();
        for (String n : names == null ? new String[0] : names) {
            if (n.matches("\\d+") && new File(docsDir, n).isDirectory()) {
                nos.add(Integer.parseInt(n));
            }
        }
        nos.sort(null);
        return nos;
    }

    List<File> filesOf(int docno) {
        File[] files = new File(docsDir, "" + docno).listFiles(f -> f.isFile() && !f.getName().startsWith("."));
        List<File> list = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        list.sort(null);
        return list;
    }

    /** Whether the document has a preview image (.preview.jpeg in its folder). */
    boolean hasPreview(String docno) {
        return new File(docsDir, docno + "/.preview.jpeg").isFile();
    }

    /** A document token: docno.fileindex.version.filename (the client names an edited file by it). */
    String token(int docno, int idx, File f) {
        return docno + "." + idx + "." + versions.getOrDefault(docno, 1) + "." + f.getName();
    }

    static int[] parseToken(String token) {
        String[] p = token == null ? new String[0] : token.split("\\.", 4);
        if (p.length < 4 || !(p[0] + p[1] + p[2]).matches("\\d+")) {
            return null;
        }
        return new int[] {Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])};
    }

    /** The file a token names, if that document and file are still there. */
    File fileOf(String token) {
        int[] doc = parseToken(token);
        if (doc == null) {
            return null;
        }
        List<File> files = filesOf(doc[0]);
        File f = doc[1] < files.size() ? files.get(doc[1]) : null;
        return f != null && f.getName().equals(token.split("\\.", 4)[3]) ? f : null;
    }

    List<String> options() {
        File f = new File(dataDir, "options.txt");
        List<String> list = new ArrayList<>();
        try {
            for (String line : f.exists() ? Files.readAllLines(f.toPath(), StandardCharsets.UTF_8) : List.<String>of()) {
                if (!line.trim().isEmpty()) {
                    list.add(line.trim());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return list;
    }

    // ------------------------------------------------------------------ pages

    /** The redraw of the session's page. */
    String page(Session s) {
        StringBuilder e = new StringBuilder();
        if (s.message != null) {
            e.append(label("message", s.message));
            s.message = null;
        }
        String title;
        switch (s.user == null ? "login" : s.view) {
            case "home":
                title = "Documents";
                e.append(label("who", "Signed in as " + s.user));
                for (int no : documents()) {
                    List<File> files = filesOf(no);
                    for (int i = 0; i < files.size(); i++) {
                        String tok = token(no, i, files.get(i));
                        e.append(label("doc:" + tok, "Document " + no + ": " + files.get(i).getName()
                                + " (version " + versions.getOrDefault(no, 1) + ")"));
                        e.append(button("view:" + tok, "View")).append(button("open:" + tok, "Open with"))
                                .append(button("send:" + tok, "Send to app")).append(button("edit:" + tok, "Edit"))
                                .append(hasPreview("" + no) ? button("preview:" + tok, "Preview") : "");
                    }
                }
                e.append(button("overview", "Overview")).append(button("form", "Form")).append(button("upload", "Upload"))
                        .append(button("camera", "Take photos")).append(button("tools", "Tools"))
                        .append(button("signout", "Sign out"));
                break;
            case "form":
                title = "Form";
                Map<String, String> kept = forms.getOrDefault(s.user, Map.of());
                LocalDate today = LocalDate.now();
                String[] date = kept.getOrDefault("date", today.getYear() + "/" + today.getMonthValue() + "/"
                        + today.getDayOfMonth()).split("/");
                e.append(x("textfield", t("id", "name"), t("encrypt", "0"), t("callback", "1"),
                        t("value", kept.getOrDefault("name", "")), t("linecount", "1"), t("hinttext", "Name"),
                        t("passwordmode", "0"), t("isnumber", "0")));
                // The date shows in the format chosen below (1 d/m/y, 2 m/d/y, 3 y/m/d); it always comes back as y/m/d.
                String format = kept.getOrDefault("dateformat", "1");
                e.append(x("dateentry", t("id", "date"), t("encrypt", "0"), t("callback", "0"),
                        t("hinttext", "Date"), t("formatcode", format), x("date", t("year", date[0]),
                                t("month", date.length > 1 ? date[1] : "1"), t("day", date.length > 2 ? date[2] : "1"))));
                e.append(x("dropdown", t("id", "dateformat"), t("encrypt", "0"), t("callback", "0"), t("value", format),
                        x("option", t("optionid", "1"), t("text", "Day/month/year")),
                        x("option", t("optionid", "2"), t("text", "Month/day/year")),
                        x("option", t("optionid", "3"), t("text", "Year/month/day"))));
                e.append(x("checkbox", t("id", "urgent"), t("encrypt", "0"), t("callback", "0"),
                        t("value", "1".equals(kept.get("urgent")) ? "1" : "0"), t("text", "Urgent")));
                e.append(combo("city", kept.getOrDefault("city", ""), null));
                e.append(label("kept", kept.isEmpty() ? "Nothing saved yet." : "Saved: " + kept));
                e.append(button("saveform", "Save")).append(button("home", "Back"));
                break;
            case "overview":
                title = "Overview";
                overview(s, e);
                break;
            case "upload":
                title = "Upload";
                e.append(label("heldtitle", s.held.isEmpty() ? "The device holds no files to send."
                        : "Files on the device:"));
                s.held.forEach((name, kind) -> e.append(label("held:" + name, shortName(name) + " (" + kind + ")"))
                        .append(button("sendfile:" + name, kind.equals("edit") ? "Save back" : "Send")));
                if (s.held.containsValue("edit")) {
                    e.append(x("textfield", t("id", "comment"), t("encrypt", "0"), t("callback", "0"), t("value", ""),
                            t("linecount", "1"), t("hinttext", "Check-in comment"), t("passwordmode", "0"),
                            t("isnumber", "0")));
                }
                if (!s.unread.isEmpty()) {
                    e.append(x("button", t("id", "readthex"), t("callback", "1"), t("text", "Read packages"),
                            t("callbacktype", "3")));
                }
                e.append(button("uploadall", "Send all photos and files as one document"))
                        .append(button("camera", "Take photos")).append(button("home", "Back"));
                break;
            case "preview":
                title = "Preview";
                File shown = fileOf(s.shown);
                e.append(label("previewof", shown == null ? "That document is gone."
                        : "Document " + s.shown.split("\\.")[0] + ": " + shown.getName()));
                e.append(x("preview", t("id", "preview"))).append(x("viewdocbutton", t("id", "viewdoc"),
                        t("text", "View document"))).append(button("home", "Back"));
                break;
            case "tools":
                title = "Tools";
                e.append(button("clearcache", "Clear the document cache"))
                        .append(button("deletemedia", "Delete the photos on the device"))
                        .append(button("deletesent", "Delete the sent files on the device"))
                        .append(button("forgetform", "Forget my saved form"))
                        .append(button("keepalive", "Keep the session alive"))
                        .append(button("reloadcities", "Reload the city list"))
                        .append(button("about", "About")).append(button("home", "Back"));
                break;
            default:
                title = "Sign in";
                e.append(x("textfield", t("id", "user"), t("encrypt", "0"), t("callback", "0"), t("value", ""),
                        t("linecount", "1"), t("hinttext", "User"), t("passwordmode", "0"), t("isnumber", "0")));
                e.append(x("textfield", t("id", "pw"), t("encrypt", "1"), t("callback", "0"), t("value", ""),
                        t("linecount", "1"), t("hinttext", "Password"), t("passwordmode", "1"), t("isnumber", "0")));
                e.append(x("checkbox", t("id", "staysignedin"), t("encrypt", "0"), t("callback", "0"),
                        t("value", "1"), t("text", "Stay signed in")));
                e.append(button("login", "Sign in"));
        }
        String viewId = s.user == null ? "login" : s.view;
        return x("redraw", x("window", t("id", "main"), t("windowtype", "main"),
                x("windowelements", view(viewId, title, e.toString()))));
    }

    /**
     * The overview: every other page element kind, each showing part of the server's state (the
     * documents matching the search, the checked-out ones, the saved form values).
     */
    void overview(Session s, StringBuilder e) {
        List<String[]> hits = new ArrayList<>();
        for (int no : documents()) {
            List<File> files = filesOf(no);
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).getName().toLowerCase().contains(s.search.toLowerCase())) {
                    hits.add(new String[] {token(no, i, files.get(i)), files.get(i).getName(), "" + no,
                            LocalDate.ofEpochDay(files.get(i).lastModified() / 86400000L).toString()});
                }
            }
        }
        Map<String, String> kept = forms.getOrDefault(s.user, Map.of());
        Set<String> out = checkedOut.getOrDefault(s.user, Set.of());
        e.append(x("labels1", t("id", "h1"), t("text", documents().size() + " documents on the server")));
        e.append(x("searchfield", t("id", "search"), t("encrypt", "0"), t("callback", "1"), t("value", s.search),
                t("linecount", "1"), t("hinttext", "Search"), t("passwordmode", "0"), t("isnumber", "0")));
        e.append(x("labels2", t("id", "h2"), t("text", hits.size() + " found")));
        StringBuilder opts = new StringBuilder(), rows = new StringBuilder();
        for (String[] h : hits) {
            opts.append(x("option", t("optionid", h[0]), t("title", h[1]), t("date", h[3]),
                    t("indexinfo", "Document " + h[2])));
            rows.append(x("row", t("id", h[0]), x("col", x("layout", t("width", "70")), x("elements",
                    label("n:" + h[0], h[1]))), x("col", x("layout", t("width", "30"), t("halign", "2")),
                    x("elements", label("d:" + h[0], "No. " + h[2])))));
        }
        e.append(x("hitlist", t("id", "hits"), t("callback", "0"), t("value", ""), opts.toString()));
        e.append(x("listtable", t("id", "table"), t("callback", "0"), rows.toString(), t("relwidths", "70,30")));
        e.append(x("separator", t("id", "sep"), t("height", "2")));
        e.append(x("labels3", t("id", "h3"), t("text", out.size() + " checked out")));
        StringBuilder tasks = new StringBuilder();
        for (String tok : out) {
            tasks.append(x("option", t("optionid", tok), t("doctitle", tok.split("\\.", 4)[3]),
                    t("processid", tok.split("\\.")[0]), t("duedate", LocalDate.now().plusDays(7).toString()),
                    t("assignto", s.user), t("task", "Save back")));
        }
        e.append(x("wfhitlist", t("id", "tasks"), t("callback", "0"), t("value", ""), tasks.toString()));
        e.append(x("spacer", t("id", "gap"), t("height", "8")));
        e.append(x("labels4", t("id", "h4"), t("text", "Saved form")));
        StringBuilder saved = new StringBuilder();
        kept.forEach((k, v) -> saved.append(x("row", t("id", "f:" + k), x("col", x("layout", t("width", "50")),
                x("elements", label("k:" + k, k))), x("col", x("layout", t("width", "50")),
                x("elements", label("v:" + k, v))))));
        e.append(x("listtablegeneric", t("id", "saved"), t("callback", "0"), saved.toString(), t("relwidths", "50,50")));
        e.append(x("tablebtn", t("id", "form"), t("callback", "1"), t("value", "form"), x("wrappertable",
                x("row", t("id", "r"), x("col", x("layout", t("width", "100")), x("elements",
                        label("edit", kept.isEmpty() ? "Fill in the form" : "Change the form")))))));
        e.append(x("labels5", t("id", "h5"), t("text", "Choices")));
        StringBuilder docs = new StringBuilder();
        for (String[] h : hits) {
            docs.append(x("option", t("optionid", h[0]), t("text", h[1])));
        }
        e.append(x("listbox", t("id", "pick"), t("callback", "0"), t("value", ""), docs.toString()));
        e.append(x("dropdown", t("id", "sort"), t("callback", "0"), t("value", "name"),
                x("option", t("optionid", "name"), t("text", "By name")),
                x("option", t("optionid", "no"), t("text", "By number"))));
        e.append(x("radio", t("id", "asc"), t("callback", "0"), t("value", "1"), t("text", "Ascending")));
        e.append(x("radio", t("id", "desc"), t("callback", "0"), t("value", "0"), t("text", "Descending")));
        e.append(x("labels6", t("id", "h6"), t("text", "First document")));
        e.append(x("wrappertable", t("id", "first"), x("row", t("id", "r1"),
                x("col", x("layout", t("width", "50")), x("elements", x("imgview", t("id", "icon"), t("image", "doc")))),
                x("col", x("layout", t("width", "50")), x("elements",
                        label("firstname", hits.isEmpty() ? "none" : hits.get(0)[1])))), t("relwidths", "50,50")));
        e.append(x("returnlabel", t("id", "who"), t("text", "Signed in as " + s.user)));
        if (!hits.isEmpty()) {
            e.append(x("container", t("height", "160"), t("width", "0"), x("elements",
                    x("docview", t("id", "dv"), t("callback", "0"), t("token", hits.get(0)[0])),
                    hasPreview(hits.get(0)[2]) ? x("preview", t("id", "pv"), t("callback", "0"), t("token", hits.get(0)[0])) : "")));
        }
        // Last: a progress element centres itself on the page.
        e.append(x("progresselement", t("id", "busy")));
        e.append(x("navbutton", t("id", "home"), t("callback", "1"), t("text", "Home"), t("image", "arrowbold_l")));
        e.append(x("navbuttondocaction", t("id", "docactions"), t("callback", "1"), t("text", "Actions")));
    }

    /** A page's redraw turned into the replacement of its view alone. */
    static String inPlace(String redraw) {
        return redraw.replace("<redraw>", "<replaceindividualviews>").replace("</redraw>", "</replaceindividualviews>");
    }

    /** The city combo; with typed text its options are only those that contain it. */
    String combo(String id, String value, String typed) {
        StringBuilder opts = new StringBuilder();
        for (String o : options()) {
            if (typed == null || o.toLowerCase().contains(typed.trim().toLowerCase())) {
                opts.append(x("option", t("optionid", o), t("text", o)));
            }
        }
        return x("combobox", t("id", id), t("encrypt", "0"), t("callback", "1"), t("value", value),
                t("sendeditevents", "1"), opts.toString());
    }

    static String view(String id, String title, String elements) {
        return x("view", t("id", id), t("title", title), t("panetype", "main"), x("elements", elements));
    }

    static String label(String id, String text) {
        return x("label", t("id", id), t("text", text));
    }

    static String button(String id, String text) {
        return x("button", t("id", id), t("callback", "1"), t("text", text), t("callbacktype", "1"));
    }

    /** A whole answer: serverinfo, the session when it is new, then the commands. */
    String answer(Session s, String commands) {
        String session = "";
        if (s.announce) {
            session = x("session", t("sessionid", s.id), t("active", "Retrieve"));
            s.announce = false;
        }
        return xmlAnswer(session + commands);
    }

    String xmlAnswer(String commands) {
        return "<response>" + x("serverinfo", t("curwsversion", version()), t("curwsxmlversion", "8.0.0"),
                t("serverid", "stub")) + commands + "</response>";
    }

    static String x(String tag, String... children) {
        return "<" + tag + ">" + String.join("", children) + "</" + tag + ">";
    }

    static String t(String tag, String text) {
        return "<" + tag + ">" + (text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;")) + "</" + tag + ">";
    }

    // ------------------------------------------------------------------ reading requests

    /** Parses a request leniently: any root name, whitespace or declaration; text outside one root gets wrapped. */
    static Element parse(byte[] body) throws Exception {
        String s = new String(body, StandardCharsets.UTF_8).replace("\0", "").trim();
        DocumentBuilder b = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        b.setErrorHandler(new DefaultHandler());
        try {
            return b.parse(new InputSource(new StringReader(s))).getDocumentElement();
        } catch (Exception e) {
            s = s.replaceFirst("^<\\?xml[^>]*\\?>", "");
            return b.parse(new InputSource(new StringReader("<request>" + s + "</request>"))).getDocumentElement();
        }
    }

    /** The first element of that name below e, or null. */
    static Element first(Element e, String name) {
        NodeList l = e == null ? null : e.getElementsByTagName(name);
        return l == null || l.getLength() == 0 ? null : (Element) l.item(0);
    }

    static List<Element> all(Element e, String name) {
        List<Element> list = new ArrayList<>();
        NodeList l = e.getElementsByTagName(name);
        for (int i = 0; i < l.getLength(); i++) {
            list.add((Element) l.item(i));
        }
        return list;
    }

    /** The text (CDATA unwrapped) of the first element of that name below e, or null. */
    static String text(Element e, String name) {
        Element f = first(e, name);
        return f == null ? null : f.getTextContent();
    }

    static boolean inside(Node n, String ancestor) {
        for (Node p = n.getParentNode(); p != null; p = p.getParentNode()) {
            if (ancestor.equals(p.getNodeName())) {
                return true;
            }
        }
        return false;
    }

    /** A file id's name: the client names held files by their uri; the last segment is the file name. */
    static String shortName(String id) {
        String name = id.substring(id.lastIndexOf('/') + 1);
        try {
            return name.isEmpty() ? id : java.net.URLDecoder.decode(name, "UTF-8");
        } catch (Exception e) {
            return name;
        }
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    /** A field's values (a list box may send several), joined by newlines. */
    static String value(Element field) {
        List<String> values = new ArrayList<>();
        for (Element v : all(field, "value")) {
            values.add(v.getTextContent());
        }
        return String.join("\n", values);
    }

    /** The submitted form values: field id -> value. */
    static Map<String, String> fields(Element req) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Element f : formFields(req)) {
            map.put(trim(text(f, "id")), value(f));
        }
        return map;
    }

    /** The form's field elements: direct children of the request root (documentdata holds others). */
    static List<Element> formFields(Element req) {
        List<Element> list = new ArrayList<>();
        for (Element f : all(req, "field")) {
            if (f.getParentNode() == req) {
                list.add(f);
            }
        }
        return list;
    }

    /**
     * Encrypts a text the way the client encrypts fields with encrypt=1: its UTF-8 bytes as
     * little-endian words (at least 2), 53 rounds over the zero key, then Base64. The server only
     * ever compares encrypted texts; it has no decoder.
     */
    static String encrypt(String text) {
        if (text.isEmpty()) {
            return "";
        }
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        int len = Math.max((b.length + 3) / 4, 2);
        int[] v = new int[len];
        for (int i = 0; i < b.length; i++) {
            v[i / 4] |= (b[i] & 0xff) << (8 * (i % 4));
        }
        int sum = 0;
        for (int i = 0; i < 53; i++) {
            int n = v[(i + 1) % len];
            v[i % len] += (n + ((n << 3) ^ (n >>> 4))) ^ sum;
            sum += -1180944559;
        }
        ByteBuffer out = ByteBuffer.allocate(len * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int w : v) {
            out.putInt(w);
        }
        return Base64.getEncoder().encodeToString(out.array());
    }
}
