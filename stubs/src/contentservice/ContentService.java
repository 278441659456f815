package contentservice;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's two content services, which can't be had here: the FAQ service
 * (api/faq/GetFaqs) and the word service (api/words/GetWords). It serves, on a port of this
 * machine, what the data files beside it hold: faqs.txt ("Q " lines, each followed by its "A "
 * lines) and words.tsv (one word a line; its pattern's strokes split by " | ", dots "x,y" by
 * spaces). Both answers are JSON arrays, for GET and POST alike.
 */
public class ContentService {

    private final HttpServer server;
    private final Path dataDir;
    private final Gson gson = new Gson();

    public ContentService(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/faq/GetFaqs", exchange -> answer(exchange, gson.toJson(faqs())));
        server.createContext("/api/words/GetWords", exchange -> answer(exchange, gson.toJson(words())));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base address to put in the app's service settings. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private List<Map<String, Object>> faqs() throws IOException {
        List<Map<String, Object>> faqs = new ArrayList<>();
        List<Map<String, String>> answers = null;
        for (String line : Files.readAllLines(dataDir.resolve("faqs.txt"), StandardCharsets.UTF_8)) {
            if (line.startsWith("Q ")) {
                Map<String, Object> faq = new LinkedHashMap<>();
                answers = new ArrayList<>();
                faq.put("Question", line.substring(2));
                faq.put("Answer", answers);
                faqs.add(faq);
            } else if (line.startsWith("A ") && answers != null) {
                Map<String, String> answer = new LinkedHashMap<>();
                answer.put("Answers", line.substring(2));
                answers.add(answer);
            }
        }
        return faqs;
    }

    private List<Map<String, Object>> words() throws IOException {
        List<Map<String, Object>> words = new ArrayList<>();
        List<String> lines = Files.readAllLines(dataDir.resolve("words.tsv"), StandardCharsets.UTF_8);
        String[] columns = lines.get(0).split("\t");
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\t");
            Map<String, Object> word = new LinkedHashMap<>();
            word.put("ID", words.size() + 1);
            for (int i = 0; i < columns.length; i++) {
                if (columns[i].equals("Pattern")) {
                    word.put("PatternMetaData", patternMetaData(values[i]));
                } else if (columns[i].equals("LevelID")) {
                    word.put("LevelID", Integer.parseInt(values[i]));
                } else {
                    word.put(columns[i], values[i]);
                }
            }
            words.add(word);
        }
        return words;
    }

    /** "x,y x,y | x,y x,y" becomes {"stroke_points":[{"main_dots":[{"dot":"x,y"},...]},...]}. */
    private String patternMetaData(String pattern) {
        List<Map<String, Object>> strokes = new ArrayList<>();
        for (String stroke : pattern.split("\\|")) {
            List<Map<String, String>> dots = new ArrayList<>();
            for (String dot : stroke.trim().split(" +")) {
                Map<String, String> d = new LinkedHashMap<>();
                d.put("dot", dot);
                dots.add(d);
            }
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("main_dots", dots);
            strokes.add(s);
        }
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("stroke_points", strokes);
        return gson.toJson(meta);
    }

    /** Runs the service until the process ends: port (0 for any free one), then the data folder. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        ContentService service = new ContentService(port, data);
        service.start();
        System.out.println("Content service at " + service.baseUrl());
    }
}
