/*
 * Stand-in for the document server the app talks to, for the app's tests and the README's start.
 * Written from the client's own code only (shared protocol notes and the wire names agreed in the
 * tools' CONTRACT.md). It serves POST /TheMobileManager/<request> on 127.0.0.1 and keeps its users,
 * documents and received logs in the data folder it is given:
 *   users.properties   user=password (the password is checked by encrypting it the client's way)
 *   options.txt        one combo option a line (the form page's "city" combo)
 *   docs/<docno>/      one folder per document, holding its files
 *   logs/              log texts received by sendlogdata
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

    static final String SERVERINFO = "<serverinfo><curwsversion>13.0.0.0</curwsversion>"
            + "<curwsxmlversion>8.0.0</curwsxmlversion><serverid>stub</serverid></serverinfo>";
    /** Delay in ms the client waits before each getarchiveprogress. */
    static final int ARCHIVE_INTERVAL = 1000;

    /** One client session: who is signed in, the page shown and the files the client holds. */
    static final class Session {
        final String id;
        String user;
        String view = "login";
        String message;
        /** Whether the next answer has to carry the session element. */
        boolean announce = true;
        /** File name the client holds -> kind: photo, file or edit (a checked-out document's token). */
        final Map<String, String> held = new LinkedHashMap<>();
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
    /** user -> form field id -> value kept from the form page. */
    final Map<String, Map<String, String>> forms = new HashMap<>();
    /** user -> tokens of the documents handed out for editing. */
    final Map<String, Set<String>> checkedOut = new HashMap<>();
    /** user -> names of the photos and files filed so far, for deletefiles. */
    final Map<String, Set<String>> sent = new HashMap<>();
    /** docno -> version; documents start at version 1. */
    final Map<Integer, Integer> versions = new HashMap<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final List<String> logs = new ArrayList<>();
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
                if (name.equals("savedocdata")) {
                    replyXml(ex, saveDocData(ex.getRequestHeaders().getFirst("Cookie"), body));
                    return;
                }
                lastBodies.put(name, new String(body, StandardCharsets.UTF_8));
                Element req = parse(body);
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
        for (Element def : all(req, "docdef")) {
            String token = trim(text(def, "token"));
            if (inside(def, "checkedout") && parseToken(token) != null) {
                s.held.put(token, "edit");
            }
        }
        if (s.user != null) {
            s.view = s.held.containsValue("file") ? "upload" : "home";
        }
        return answer(s, page(s));
    }

    String sendForm(Element req) throws IOException {
        Session s = session(req, false);
        String id = trim(text(first(req, "submit"), "id"));
        Map<String, String> fields = fields(req);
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
            case "home": case "form": case "upload": case "tools":
                s.view = action;
                return answer(s, page(s));
            case "saveform":
                Map<String, String> kept = forms.computeIfAbsent(s.user, u -> new LinkedHashMap<>());
                for (String f : new String[] {"name", "date", "urgent", "city"}) {
                    if (fields.containsKey(f)) {
                        kept.put(f, fields.get(f));
                    }
                }
                s.message = "Form saved.";
                return answer(s, page(s));
            case "view": case "open": case "send": case "edit":
                return docAction(s, action, arg);
            case "sendfile":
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
            case "about":
                return answer(s, x("replaceindividualwindows", x("window", t("id", "about"),
                        t("windowtype", "overlay"), x("windowelements", view("about", "About",
                                label("abouttext", "Stand-in document server 13.0.0.0 with "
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
        String expected = users().getProperty(user);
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
        return answer(s, x("storecredentials", x("credentials", t("domain", ""), t("user", user),
                t("token", token), t("staysignedin", stay))) + page(s));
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
        for (Upload u : batch) {
            int[] doc = parseToken(u.id);
            if (doc != null && "edit".equals(u.value)) {
                removed.append(x("docinfo", t("docno", "" + doc[0]), t("docversion", "" + doc[2]),
                        t("fileid", "" + doc[1])));
                checkedOut.getOrDefault(s.user, new LinkedHashSet<>()).remove(u.id);
            } else {
                sent.computeIfAbsent(s.user, k -> new LinkedHashSet<>()).add(u.id);
            }
            s.held.remove(u.id);
        }
        s.filing = filer.submit(() -> file(batch));
        return answer(s, "<result>200</result>"
                + (removed.length() > 0 ? x("removecheckedout", removed.toString()) : "")
                + x("archiveprogress", t("interval", "" + ARCHIVE_INTERVAL)));
    }

    synchronized String file(List<Upload> batch) throws IOException {
        StringBuilder done = new StringBuilder();
        File newDoc = null;
        for (Upload u : batch) {
            int[] doc = parseToken(u.id);
            File target;
            if (doc != null && "edit".equals(u.value) && fileOf(u.id) != null) {
                target = fileOf(u.id);
                versions.put(doc[0], doc[2] + 1);
                done.append("Document ").append(doc[0]).append(" saved as version ").append(doc[2] + 1).append(". ");
            } else {
                if (newDoc == null) {
                    List<Integer> nos = documents();
                    newDoc = new File(docsDir, "" + (nos.isEmpty() ? 1 : nos.get(nos.size() - 1) + 1));
                    newDoc.mkdirs();
                    done.append("Filed as document ").append(newDoc.getName()).append(". ");
                }
                String name = u.id.replaceAll("[^A-Za-z0-9._-]", "_");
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

    /** The request's session (by sessionid); a stored token in the envelope signs it in. */
    Session session(Element req, boolean fresh) {
        Session s = fresh ? null : sessions.get(trim(text(req, "sessionid")));
        if (s == null) {
            s = new Session(UUID.randomUUID().toString().replace("-", ""));
            sessions.put(s.id, s);
        }
        if (s.user == null) {
            String user = tokens.get(trim(text(first(req, "credentials"), "token")));
            if (user != null) {
                s.user = user;
                s.view = "home";
            }
        }
        return s;
    }

    Properties users() throws IOException {
        Properties p = new Properties();
        File f = new File(dataDir, "users.properties");
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            }
        }
        return p;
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
                                .append(button("send:" + tok, "Send to app")).append(button("edit:" + tok, "Edit"));
                    }
                }
                e.append(button("form", "Form")).append(button("upload", "Upload"))
                        .append(button("camera", "Take photos")).append(button("tools", "Tools"))
                        .append(button("signout", "Sign out"));
                break;
            case "form":
                title = "Form";
                Map<String, String> kept = forms.getOrDefault(s.user, Map.of());
                LocalDate today = LocalDate.now();
                String[] date = kept.getOrDefault("date", today.getYear() + "/" + today.getMonthValue() + "/"
                        + today.getDayOfMonth()).split("/");
                e.append(x("textfield", t("id", "name"), t("encrypt", "0"), t("callback", "0"),
                        t("value", kept.getOrDefault("name", "")), t("linecount", "1"), t("hinttext", "Name"),
                        t("passwordmode", "0"), t("isnumber", "0")));
                e.append(x("dateentry", t("id", "date"), t("encrypt", "0"), t("callback", "0"),
                        t("hinttext", "Date"), x("date", t("year", date[0]),
                                t("month", date.length > 1 ? date[1] : "1"), t("day", date.length > 2 ? date[2] : "1"))));
                e.append(x("checkbox", t("id", "urgent"), t("encrypt", "0"), t("callback", "0"),
                        t("value", "1".equals(kept.get("urgent")) ? "1" : "0"), t("text", "Urgent")));
                e.append(combo("city", kept.getOrDefault("city", ""), null));
                e.append(label("kept", kept.isEmpty() ? "Nothing saved yet." : "Saved: " + kept));
                e.append(button("saveform", "Save")).append(button("home", "Back"));
                break;
            case "upload":
                title = "Upload";
                e.append(label("heldtitle", s.held.isEmpty() ? "The device holds no files to send."
                        : "Files on the device:"));
                s.held.forEach((name, kind) -> e.append(label("held:" + name, name + " (" + kind + ")"))
                        .append(button("sendfile:" + name, kind.equals("edit") ? "Save back" : "Send")));
                e.append(button("uploadall", "Send all photos and files as one document"))
                        .append(button("camera", "Take photos")).append(button("home", "Back"));
                break;
            case "tools":
                title = "Tools";
                e.append(button("clearcache", "Clear the document cache"))
                        .append(button("deletemedia", "Delete the photos on the device"))
                        .append(button("deletesent", "Delete the sent files on the device"))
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

    /** The city combo; with typed text its options are only those that contain it. */
    String combo(String id, String value, String typed) {
        StringBuilder opts = new StringBuilder();
        for (String o : options()) {
            if (typed == null || o.toLowerCase().contains(typed.trim().toLowerCase())) {
                opts.append(x("option", t("optionid", o), t("text", o)));
            }
        }
        return x("combobox", t("id", id), t("encrypt", "0"), t("callback", "1"), t("value", value),
                t("sendeditevents", "0"), opts.toString());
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

    static String xmlAnswer(String commands) {
        return "<response>" + SERVERINFO + commands + "</response>";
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
