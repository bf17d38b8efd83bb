// Stand-in for the points server api.points.example:8005 (billing; can't be had), started by a
// test or run on 127.0.0.1:8005; stubs/hosts points that name here. /api/smscode?ins&phone sends
// a new code to the phone (printed here, as the SMS) and answers {"resultCode":"200"};
// /api/consume?ins&phone&key&amount answers 200 only when key is the code sent to that phone and
// a test's own call to setPaid has set it paid, and 402 (unpaid) otherwise.
package example.points;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class PointsServer {

	private static HttpServer server;
	private static volatile boolean paid;
	private static final Map<String, String> codes = new ConcurrentHashMap<>();
	private static final Random random = new Random();

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8005), 0);
		server.createContext("/api/smscode", exchange -> {
			String phone = query(exchange).get("phone");
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(phone, code);
			System.out.println("points server: SMS code " + code + " sent to " + phone);
			answer(exchange, "200");
		});
		server.createContext("/api/consume", exchange -> {
			Map<String, String> query = query(exchange);
			String code = codes.get(query.get("phone"));
			boolean ok = paid && code != null && code.equals(query.get("key"));
			answer(exchange, ok ? "200" : "402");
		});
		server.start();
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static String codeSentTo(String phone) {
		return codes.get(phone);
	}

	private static Map<String, String> query(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			query.put(eq < 0 ? pair : pair.substring(0, eq),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return query;
	}

	private static void answer(HttpExchange exchange, String resultCode) throws IOException {
		byte[] body = ("{\"resultCode\":\"" + resultCode + "\"}").getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
