// Stand-in for the shop server, which can't be had here: a small HTTP server on 127.0.0.1 that answers
// "/?/app/<module>/<action>" with <data>/<module>/<action>.json (<action>.<type>.json first where the
// request has a type and that file exists), serves other paths as files under <data>, and prints each
// request with its parameters. A test may set the reply of one action in replies. startTls serves the same
// over TLS, with the key and certificate for shop.example that a PKCS12 key store holds.
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer implements HttpHandler {

	/** Each request as "module/action {parameters}", " over TLS" after those that came so, in the order they came. */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	/** Replies that a test sets for "module/action", taken before the data files. */
	public static final Map<String, String> replies = new ConcurrentHashMap<String, String>();

	private final File data;

	private ShopServer(File data) {
		this.data = data;
	}

	public static HttpServer start(File data, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new ShopServer(data));
		server.start();
		return server;
	}

	public static HttpsServer startTls(File data, int port, File keyStore, String password)
			throws IOException, GeneralSecurityException {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			keys.load(in, password.toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password.toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", new ShopServer(data));
		server.start();
		return server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		byte[] reply;
		if (query != null && query.matches("/?app/.*")) {
			String[] parts = query.replaceFirst("^/?app/", "").split("&", 2);
			String action = parts[0];
			Map<String, String> params = parse(parts.length > 1 ? parts[1] : "");
			params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")));
			String request = action + " " + params + (exchange instanceof HttpsExchange ? " over TLS" : "");
			requests.add(request);
			System.out.println("[shop server] " + request);
			String text = replies.get(action);
			File typed = new File(data, action + "." + params.get("type") + ".json");
			File file = typed.isFile() ? typed : new File(data, action + ".json");
			reply = text != null ? text.getBytes("UTF-8") : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		} else {
			File file = new File(data, exchange.getRequestURI().getPath());
			reply = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		}
		if (reply == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
		}
		exchange.close();
	}

	private static Map<String, String> parse(String form) throws IOException {
		Map<String, String> params = new TreeMap<String, String>();
		for (String pair : form.split("&")) {
			if (!pair.isEmpty()) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return params;
	}
}
