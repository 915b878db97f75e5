/*
 * Replacement for the app's servers (the sync server, the transport timetable server and the
 * picture hosts), own code on com.sun.net.httpserver. It listens on the loopback address, port 80;
 * stubs/hosts points the host names the app calls at this machine.
 *   /hzhj/api/v1/data!sync.action  -> {"root": <stubs/data/sync.json>}, one array per pojo root name
 *   /transport-web-new/api/v1/transport!flightList.action?depart=&arrive=
 *       -> {"data":{"list":[...]}}: the rows of stubs/data/flights.txt from that departure city to
 *          that arrival city, by departure time
 *   /transport-web-new/api/v1/transport!trainTimeByStartAndEndStationName.action
 *       ?startStationName=&endStationName=
 *       -> {"data":{"order":[...],"reverse":[...]}}: the rows of stubs/data/trains.txt whose start
 *          and end stations begin with the names asked for (a city matches its stations), "order"
 *          by departure time, "reverse" latest first
 *   /hzhj/<file>                   -> stubs/data/<file> (the pictures the data names)
 * A departure with no rows gets empty lists. The data folder is stubs/data under the working
 * directory, the project root.
 * JSON answers are UTF-8 with every non-ASCII character escaped (backslash, u, four hex
 * digits), so clients that decode with the platform charset read them intact.
 * start() is idempotent per JVM and stop() stops the server of this JVM, across class loaders
 * (Robolectric has its own).
 */
package cn.net.zalvidor.incentivetravel.hz.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

	public static final int PORT = 80;
	private static final String SYNC_PATH = "/hzhj/api/v1/data!sync.action";
	private static final String FLIGHT_PATH = "/transport-web-new/api/v1/transport!flightList.action";
	private static final String TRAIN_PATH =
			"/transport-web-new/api/v1/transport!trainTimeByStartAndEndStationName.action";
	private static final String FILE_PREFIX = "/hzhj/";
	/**
	 * The system properties hold the running server of this JVM, so every class loader sees it.
	 */
	private static final String SERVER_PROPERTY = "stubs.server";

	private static HttpServer server() {
		return (HttpServer) System.getProperties().get(SERVER_PROPERTY);
	}

	/** Starts the server once per JVM; later calls (from any class loader) keep the running one. */
	public static synchronized void start() {
		if (server() != null) {
			return;
		}
		final HttpServer created;
		try {
			created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		created.createContext("/", StubServer::handle);
		created.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		// The dispatcher thread inherits the daemon flag of the thread that starts the server, so
		// a started server does not keep the JVM alive.
		Thread starter = new Thread(created::start);
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		System.getProperties().put(SERVER_PROPERTY, created);
	}

	/** Stops the server this JVM started, if any. */
	public static synchronized void stop() {
		HttpServer server = server();
		if (server != null) {
			server.stop(0);
			System.getProperties().remove(SERVER_PROPERTY);
		}
	}

	static File dataDir() {
		return new File("stubs", "data");
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
			if (SYNC_PATH.equals(path)) {
				String root = new String(Files.readAllBytes(new File(dataDir(), "sync.json").toPath()),
						StandardCharsets.UTF_8);
				sendJson(ex, "{\"root\":" + root.trim() + "}");
			} else if (FLIGHT_PATH.equals(path)) {
				String depart = query.get("depart").trim();
				sendJson(ex, "{\"data\":{\"list\":" + toJson(flights(depart, query.get("arrive"))) + "}}");
			} else if (TRAIN_PATH.equals(path)) {
				List<Map<String, String>> order = trains(query.get("startStationName").trim(), query.get("endStationName"));
				List<Map<String, String>> reverse = new ArrayList<>(order);
				Collections.reverse(reverse);
				sendJson(ex, "{\"data\":{\"order\":" + toJson(order) + ",\"reverse\":" + toJson(reverse) + "}}");
			} else if (path.startsWith(FILE_PREFIX) && !path.contains("..")) {
				File file = new File(dataDir(), path.substring(FILE_PREFIX.length()));
				if (file.isFile()) {
					send(ex, 200, "image/png", Files.readAllBytes(file.toPath()));
				} else {
					send(ex, 404, "text/plain", bytes("not found: " + path));
				}
			} else {
				send(ex, 404, "text/plain", bytes("not found: " + path));
			}
		} catch (RuntimeException | IOException e) {
			send(ex, 500, "text/plain", bytes(String.valueOf(e)));
		} finally {
			ex.close();
		}
	}

	/**
	 * flights.txt rows: flight, cabin, departure city, arrival city, HH:mm departure, HH:mm arrival.
	 * The answer has one entry per row (a flight sold in two cabins comes twice), times as
	 * yyyy-MM-ddTHH:mm:ss today, the arrival on the next day when it is earlier than the departure.
	 */
	static List<Map<String, String>> flights(String depart, String arrive) throws IOException {
		List<Map<String, String>> result = new ArrayList<>();
		if (depart.isEmpty()) {
			return result;
		}
		for (String[] row : rows("flights.txt", 6)) {
			if (row[2].equals(depart) && (arrive == null || row[3].equals(arrive.trim()))) {
				Map<String, String> m = new LinkedHashMap<>();
				m.put("flight", row[0]);
				m.put("departTime", dateTime(row[4], 0));
				m.put("arriveTime", dateTime(row[5], minutes(row[5]) < minutes(row[4]) ? 1 : 0));
				result.add(m);
			}
		}
		result.sort((a, b) -> a.get("departTime").compareTo(b.get("departTime")));
		return result;
	}

	/**
	 * trains.txt rows: train, start station, end station, HH:mm departure, HH:mm arrival. A row
	 * matches when its stations begin with the names asked for.
	 */
	static List<Map<String, String>> trains(String start, String end) throws IOException {
		List<Map<String, String>> result = new ArrayList<>();
		if (start.isEmpty()) {
			return result;
		}
		for (String[] row : rows("trains.txt", 5)) {
			if (row[1].startsWith(start) && (end == null || row[2].startsWith(end.trim()))) {
				int take = minutes(row[4]) - minutes(row[3]);
				if (take < 0) {
					take += 24 * 60;
				}
				Map<String, String> m = new LinkedHashMap<>();
				m.put("trains", row[0]);
				m.put("startStation", row[1]);
				m.put("endStation", row[2]);
				m.put("startTime", row[3]);
				m.put("arriveTime", row[4]);
				m.put("taketime", take / 60 + "小时" + take % 60 + "分钟");
				result.add(m);
			}
		}
		result.sort((a, b) -> a.get("startTime").compareTo(b.get("startTime")));
		return result;
	}

	/** Tab-separated rows of a timetable, skipping blank lines and lines starting with '#'. */
	private static List<String[]> rows(String name, int columns) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(new File(dataDir(), name).toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] cells = line.split("\t");
			if (cells.length < columns) {
				throw new IOException(name + ": expected " + columns + " columns in: " + line);
			}
			for (int i = 0; i < cells.length; i++) {
				cells[i] = cells[i].trim();
			}
			rows.add(cells);
		}
		return rows;
	}

	private static int minutes(String hhmm) {
		String[] p = hhmm.split(":");
		return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
	}

	private static String dateTime(String hhmm, int plusDays) {
		Date day = new Date(System.currentTimeMillis() + plusDays * 24L * 3600 * 1000);
		return new SimpleDateFormat("yyyy-MM-dd").format(day) + "T" + hhmm + ":00";
	}

	private static String toJson(List<Map<String, String>> list) {
		StringBuilder sb = new StringBuilder("[");
		for (Map<String, String> m : list) {
			if (sb.length() > 1) {
				sb.append(',');
			}
			sb.append('{');
			boolean first = true;
			for (Map.Entry<String, String> e : m.entrySet()) {
				if (!first) {
					sb.append(',');
				}
				first = false;
				quote(sb, e.getKey());
				sb.append(':');
				quote(sb, e.getValue());
			}
			sb.append('}');
		}
		return sb.append(']').toString();
	}

	private static void quote(StringBuilder sb, String s) {
		sb.append('"');
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		sb.append('"');
	}

	/** Escapes non-ASCII characters; they occur only inside JSON strings, where such escapes are valid. */
	private static String asciiJson(String json) {
		StringBuilder sb = new StringBuilder(json.length());
		for (char c : json.toCharArray()) {
			if (c < 0x80) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	private static Map<String, String> parseQuery(String raw) {
		Map<String, String> query = new HashMap<>();
		if (raw == null) {
			return query;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			query.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
					URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return query;
	}

	private static byte[] bytes(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}

	private static void sendJson(HttpExchange ex, String json) throws IOException {
		send(ex, 200, "application/json; charset=UTF-8", bytes(asciiJson(json)));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
