/*
 * Stand-in for the association's service, which can't be had here. It serves service.example and
 * members.forum-host.example over HTTPS on 127.0.0.1:443 (stubs/hosts maps both names there):
 *   POST /service/home/login        id and password, form-encoded, checked against users.properties;
 *                                   a match opens a session (JSESSIONID cookie): {"status":"success"},
 *                                   else {"status":"fail"}
 *   GET  /service/home/member_list  {"status":"ok","data":[members.json]} for a known session,
 *                                   else {"status":"no_session"}
 *   GET  /service/home/ping         {"status":"ping"}
 * Run by itself from the project root, after `mvn -B generate-test-resources` has made the
 * certificate: java stubs/service/StubService.java
 * The tests start it in-process with StubService.start().
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubService {
	private static final String DIR = System.getProperty("stub.dir", "stubs/service");
	private static final Set<String> SESSIONS = ConcurrentHashMap.newKeySet();
	private static HttpsServer server;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Stub service on https://127.0.0.1:443 (service.example, members.forum-host.example)");
	}

	/** Starts the service once; later calls find it running. */
	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		char[] password = System.getProperty("stub.password", "changeit").toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub.p12"))) {
			keyStore.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		try {
			server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		} catch (BindException e) {
			// Another copy of this class (another class loader of the same JVM) serves the port.
			return;
		}
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/service/home/login", StubService::login);
		server.createContext("/service/home/member_list", StubService::memberList);
		server.createContext("/service/home/ping", exchange -> reply(exchange, "{\"status\":\"ping\"}"));
		server.start();
	}

	private static void login(HttpExchange exchange) throws java.io.IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] keyValue = pair.split("=", 2);
			if (keyValue.length == 2) {
				form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
			}
		}
		Properties users = new Properties();
		try (InputStream in = new FileInputStream(DIR + "/users.properties")) {
			users.load(in);
		}
		String id = form.get("id");
		String password = form.get("password");
		if (id != null && password != null && password.equals(users.getProperty(id))) {
			String session = UUID.randomUUID().toString();
			SESSIONS.add(session);
			exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
			reply(exchange, "{\"status\":\"success\"}");
		} else {
			reply(exchange, "{\"status\":\"fail\"}");
		}
	}

	private static void memberList(HttpExchange exchange) throws java.io.IOException {
		List<String> cookies = exchange.getRequestHeaders().getOrDefault("Cookie", List.of());
		boolean known = false;
		for (String header : cookies) {
			for (String cookie : header.split(";")) {
				String[] keyValue = cookie.trim().split("=", 2);
				known |= keyValue.length == 2 && keyValue[0].equals("JSESSIONID") && SESSIONS.contains(keyValue[1]);
			}
		}
		if (known) {
			String members = new String(Files.readAllBytes(Paths.get(DIR, "members.json")), StandardCharsets.UTF_8).trim();
			reply(exchange, "{\"status\":\"ok\",\"data\":" + members + "}");
		} else {
			reply(exchange, "{\"status\":\"no_session\"}");
		}
	}

	private static void reply(HttpExchange exchange, String json) throws java.io.IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
