// Stand-in for the app's backend server (the real one can't be had): a small HTTP server on
// 127.0.0.1 answering the app's POST /api/<name> calls from real in-memory state, serving the
// Desawar chart page, and offering public helpers that play the operator's panel in tests.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class StubServer {
    public static final String DEMO_MOBILE = "9999999999";
    public String marquee = "Welcome! Results are declared on time every day.";
    public String mobileNo = "9876543210";
    public String whatsappNo = "9876543211";
    public String telegramLink = "https://t.me/stub_channel";
    public String email = "support@example.com";
    /** Poster paths; getAppDetails sends baseUrl() + path. */
    public final String[] bannerPaths = {"poster/1.png", "poster/2.png", "poster/3.png"};

    private static final Map<String, Integer> RATES = Map.of("Single Digit", 9, "Jodi", 90,
            "Single Patti", 140, "Double Patti", 280, "Triple Patti", 600, "Left Digit", 9, "Right Digit", 9);

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, Game> games = new LinkedHashMap<>();
    private final List<Bid> bids = new ArrayList<>();
    private final List<String> notices = new ArrayList<>();
    private final List<Result> results = new ArrayList<>();
    private boolean trainingMode;
    private int nextGameId = 1;
    private HttpServer http;

    public StubServer() {
        register("Demo User", DEMO_MOBILE, 1000);
        String[][] seed = {{"main", "Morning Market", "Day Market", "Night Market"},
            {"starline", "10:00 AM", "11:00 AM", "12:00 PM"}, {"desawar", "Gali", "Desawar", "Faridabad"}};
        for (String[] market : seed) {
            for (int i = 1; i < market.length; i++) {
                addGame(market[0], market[i], i < 3);
            }
        }
    }

    // ---- lifecycle ----

    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public synchronized String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ---- helpers for tests (the operator's panel) ----

    public synchronized void setTrainingMode(boolean on) {
        trainingMode = on;
    }

    /** The OTP last sent to mobile and not yet used, or null. */
    public synchronized String otpFor(String mobile) {
        return otps.get(mobile);
    }

    public synchronized String addGame(String market, String name, boolean open) {
        String id = String.valueOf(nextGameId++);
        games.put(id, new Game(id, market, name, open));
        return id;
    }

    public synchronized void setOpen(String gameId, boolean open) {
        game(gameId).open = open;
    }

    public synchronized void addNotice(String text) {
        notices.add(text);
    }

    public synchronized int balanceOf(String mobile) {
        return user(mobile).balance;
    }

    public synchronized void credit(String mobile, int amount) {
        user(mobile).balance += amount;
    }

    /** Creates a verified user directly and returns a new session token for it. */
    public synchronized String register(String name, String mobile, int balance) {
        if (users.containsKey(mobile)) {
            throw new IllegalArgumentException("Mobile number already registered: " + mobile);
        }
        User u = new User(name, mobile);
        u.verified = true;
        u.balance = balance;
        users.put(mobile, u);
        return newSession(u);
    }

    /** Records the result, pays every matching bid on the game; returns the number of winning bids. */
    public synchronized int declareResult(String gameId, String result) {
        Game g = game(gameId);
        String today = LocalDate.now().toString();
        results.removeIf(r -> r.game() == g && r.date().equals(today)); // one chart row per game and day
        results.add(new Result(today, g, result));
        int winners = 0;
        for (Bid b : bids) {
            if (b.game == g && b.digit.equals(result) && !b.won) {
                b.won = true;
                b.winAmount = b.points * RATES.getOrDefault(b.type, 9);
                users.get(b.mobile).balance += b.winAmount;
                winners++;
            }
        }
        return winners;
    }

    private User user(String mobile) {
        return Objects.requireNonNull(users.get(mobile), "No user " + mobile);
    }

    private Game game(String id) {
        return Objects.requireNonNull(games.get(id), "No game " + id);
    }

    private String newSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.mobile);
        return token;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Object reply = null;
            if (path.startsWith("/api/") && method.equals("POST")) {
                Map<String, String> form = new HashMap<>();
                for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] kv = pair.split("=", 2);
                    form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
                synchronized (this) {
                    reply = api(path.substring(5), form);
                }
            }
            if (reply != null) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply));
            } else if (path.equals("/chart/desawar") && method.equals("GET")) {
                send(ex, 200, "text/html; charset=utf-8", chartPage());
            } else {
                send(ex, 404, "text/plain", "Not found");
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String chartPage() {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>Desawar Chart</title></head><body><table border=\"1\">"
                + "<tr><th>Date</th><th>Game</th><th>Result</th></tr>");
        for (Result r : results) {
            if (r.game().market.equals("desawar")) {
                html.append("<tr><td>").append(r.date()).append("</td><td>").append(esc(r.game().name))
                        .append("</td><td>").append(esc(r.result())).append("</td></tr>");
            }
        }
        return html.append("</table></body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- API ----

    /** A JSON object from key, value, key, value... in order. */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> reply(String code, String status, String message, Object data) {
        return map("code", code, "status", status, "message", message, "data", data); // Gson drops a null data
    }

    private static Map<String, Object> ok(String message, Object data) {
        return reply("200", "success", message, data);
    }

    private static Map<String, Object> fail(String message) {
        return reply("200", "failure", message, null);
    }

    private Map<String, Object> api(String name, Map<String, String> f) {
        String mobile = f.getOrDefault("mobile", "");
        switch (name) {
            case "getPlayTraining":
                return trainingMode ? ok("Training mode", newSession(users.get(DEMO_MOBILE)))
                        : reply("100", "success", "Live mode", null);
            case "getAppDetails":
                return ok("App details", appDetails());
            case "signUp":
                return signUp(f.getOrDefault("username", "").trim(), mobile);
            case "verifyUser":
                return verifyUser(mobile, f.getOrDefault("otp", ""));
            case "signIn":
                User known = users.get(mobile);
                return known == null || !known.verified ? fail("Mobile number is not registered")
                        : ok("Signed in", known.toData(newSession(known)));
            case "securityPin", "getUserDetails", "getGames", "getWallet", "getNotices", "placeBid",
                    "transferPoints", "updateBankDetails", "bidHistory", "winHistory":
                break;
            default:
                return null;
        }
        String token = f.getOrDefault("token", "");
        User u = sessions.containsKey(token) ? users.get(sessions.get(token)) : null;
        if (u == null) {
            return reply("505", "failure", "Session expired, please sign in again", null);
        }
        switch (name) {
            case "securityPin":
                return securityPin(u, token, f.getOrDefault("pin", ""));
            case "getUserDetails":
                return ok("User details", u.toData(token));
            case "getGames":
                return getGames(f.getOrDefault("market", ""));
            case "getWallet":
                return ok("Wallet balance", String.valueOf(u.balance));
            case "getNotices":
                return ok("Notices", String.valueOf(notices.size()));
            case "placeBid":
                return placeBid(u, f);
            case "transferPoints":
                return transferPoints(u, users.get(mobile), f.getOrDefault("amount", "").trim());
            case "updateBankDetails":
                u.holder = f.getOrDefault("account_holder_name", "");
                u.account = f.getOrDefault("bank_account_no", "");
                u.ifsc = f.getOrDefault("ifsc_code", "");
                u.bank = f.getOrDefault("bank_name", "");
                u.branch = f.getOrDefault("branch_address", "");
                return ok("Bank details updated", null);
            default:
                return history(u, f, name.equals("winHistory"));
        }
    }

    private Map<String, Object> appDetails() {
        String base = baseUrl();
        return map("banner_marquee", marquee, "contact_details", map("mobile_no_1", mobileNo,
                "telegram_channel_link", telegramLink, "whatsapp_no", whatsappNo, "email_1", email),
                "banner_image", map("banner_img_1", base + bannerPaths[0], "banner_img_2", base + bannerPaths[1],
                "banner_img_3", base + bannerPaths[2]));
    }

    private Map<String, Object> signUp(String name, String mobile) {
        if (name.isEmpty()) {
            return fail("Please enter your name");
        }
        if (!mobile.matches("\\d{10}")) {
            return fail("Please enter a valid 10 digit mobile number");
        }
        User u = users.get(mobile);
        if (u != null && u.verified) {
            return fail("Mobile number already registered");
        }
        if (u == null) {
            users.put(mobile, new User(name, mobile));
        } else {
            u.name = name; // signed up before but never verified: send a fresh OTP
        }
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(mobile, otp);
        System.out.println("SMS to " + mobile + ": your OTP is " + otp);
        return ok("OTP sent to " + mobile, null);
    }

    private Map<String, Object> verifyUser(String mobile, String otp) {
        if (!otp.equals(otps.get(mobile))) {
            return fail("Wrong OTP");
        }
        otps.remove(mobile);
        User u = users.get(mobile);
        u.verified = true;
        return ok("Mobile number verified", u.toData(newSession(u)));
    }

    private Map<String, Object> securityPin(User u, String token, String pin) {
        if (u.pin == null && !pin.isEmpty()) {
            u.pin = pin;
            return ok("PIN set", u.toData(token));
        }
        return pin.equals(u.pin) ? ok("Welcome", u.toData(token)) : fail("Wrong PIN");
    }

    private Map<String, Object> getGames(String market) {
        if (!List.of("main", "starline", "desawar").contains(market)) {
            return fail("Unknown market");
        }
        List<Object> list = new ArrayList<>();
        games.values().stream().filter(g -> g.market.equals(market)).forEach(g -> list.add(g.toData()));
        return ok("Games", map("chart", market.equals("desawar") ? baseUrl() + "chart/desawar" : null, "list", list));
    }

    private Map<String, Object> placeBid(User u, Map<String, String> f) {
        Game g = games.get(f.getOrDefault("game_id", ""));
        if (g == null || !g.market.equals(f.getOrDefault("market", "")) || !g.open) {
            return fail("Game is closed");
        }
        List<Bid> placed = new ArrayList<>();
        long total = 0;
        for (String pair : f.getOrDefault("bids", "").split(",")) {
            String[] p = pair.trim().split("\\s*:\\s*");
            int points = p.length == 2 && !p[0].isEmpty() && p[1].matches("\\d{1,9}") ? Integer.parseInt(p[1]) : 0;
            if (points <= 0) {
                return fail("Invalid bid: " + pair.trim());
            }
            placed.add(new Bid(u.mobile, g, f.getOrDefault("type", ""), p[0], points, LocalDate.now().toString()));
            total += points;
        }
        if (total > u.balance) {
            return fail("Insufficient balance");
        }
        bids.addAll(placed);
        u.balance -= (int) total;
        return ok("Bid placed successfully", null);
    }

    private Map<String, Object> transferPoints(User from, User to, String amount) {
        if (to == null) {
            return fail("Receiver not found");
        }
        if (to == from) {
            return fail("Cannot transfer to yourself");
        }
        int points = amount.matches("\\d{1,9}") ? Integer.parseInt(amount) : 0;
        if (points <= 0) {
            return fail("Please enter a valid amount");
        }
        if (points > from.balance) {
            return fail("Insufficient balance");
        }
        from.balance -= points;
        to.balance += points;
        return ok("Points transferred", null);
    }

    private Map<String, Object> history(User u, Map<String, String> f, boolean winsOnly) {
        String from = f.getOrDefault("from", "");
        String to = f.getOrDefault("to", "");
        if (!(from + to).matches("(\\d{4}-\\d{2}-\\d{2}){2}")) {
            return fail("Invalid date");
        }
        String market = f.getOrDefault("market", "");
        List<Object> list = new ArrayList<>();
        for (Bid b : bids) {
            if (b.mobile.equals(u.mobile) && b.game.market.equals(market) && (b.won || !winsOnly)
                    && b.date.compareTo(from) >= 0 && b.date.compareTo(to) <= 0) {
                list.add(b.toData());
            }
        }
        return list.isEmpty() ? fail("No data found") : ok(winsOnly ? "Win history" : "Bid history", list);
    }

    // ---- records ----

    /** A registered user; unverified until the OTP is confirmed. */
    private static final class User {
        final String mobile;
        String name;
        String email = "";
        String pin;
        boolean verified;
        int balance;
        String holder = "", account = "", ifsc = "", bank = "", branch = "";

        User(String name, String mobile) {
            this.name = name;
            this.mobile = mobile;
        }

        Map<String, Object> toData(String token) {
            return map("token", token, "username", name, "mobile", mobile, "email", email,
                    "account_holder_name", holder, "bank_account_no", account, "ifsc_code", ifsc,
                    "bank_name", bank, "branch_address", branch, "paytm_mobile_no", "",
                    "phonepe_mobile_no", "", "gpay_mobile_no", "");
        }
    }

    /** A game of one market ("main", "starline" or "desawar"). */
    private static final class Game {
        final String id, market, name;
        boolean open;

        Game(String id, String market, String name, boolean open) {
            this.id = id;
            this.market = market;
            this.name = name;
            this.open = open;
        }

        Map<String, Object> toData() {
            return map("id", id, "name", name, "isPlay", open);
        }
    }

    /** One digit a user bid on; won and winAmount are set when a result is declared. */
    private static final class Bid {
        final String mobile, type, digit, date;
        final Game game;
        final int points;
        boolean won;
        int winAmount;

        Bid(String mobile, Game game, String type, String digit, int points, String date) {
            this.mobile = mobile;
            this.game = game;
            this.type = type;
            this.digit = digit;
            this.points = points;
            this.date = date;
        }

        Map<String, Object> toData() {
            return map("game_name", game.name, "type", type, "digit", digit, "date", date,
                    "points", points, "win_amount", winAmount);
        }
    }

    /** A declared result, shown on the chart page. */
    private record Result(String date, Game game, String result) {
    }
}
