/*
 * Stand-in for the trivia web service at quizhost.example:9090, which cannot be had here.
 * Run from the project root: java stubs/TriviaServer.java [question file]
 * It listens on 127.0.0.1:9090 (stubs/hosts points quizhost.example there).
 * getnewappkey/<data>/ issues a new random key and remembers it. getByTopic/<appkey>/<topic>/<count>/
 * answers an issued key with up to <count> questions drawn from the question file (default: the
 * app's own src/main/res/raw/trivia.xml, which has no topics), and any other key with badAppkey.
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TriviaServer {
	public static void main(String[] args) throws Exception {
		String file = args.length > 0 ? args[0] : "src/main/res/raw/trivia.xml";
		List<String> trivias = new ArrayList<String>();
		Matcher m = Pattern.compile("<trivia>.*?</trivia>", Pattern.DOTALL).matcher(Files.readString(Path.of(file)));
		while (m.find()) {
			trivias.add(m.group());
		}
		Set<String> keys = ConcurrentHashMap.newKeySet();

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9090), 0);
		server.createContext("/trivia.web/services/triviaservice/", exchange -> {
			// "", trivia.web, services, triviaservice, method, arguments...
			String[] path = exchange.getRequestURI().getPath().split("/");
			String body;
			int status = 200;
			if (path.length == 6 && path[4].equals("getnewappkey")) {
				String key = UUID.randomUUID().toString();
				keys.add(key);
				body = "<appkey>" + key + "</appkey>";
			} else if (path.length == 8 && path[4].equals("getByTopic")) {
				if (keys.contains(path[5])) {
					List<String> drawn = new ArrayList<String>(trivias);
					Collections.shuffle(drawn);
					int count = Math.min(Integer.parseInt(path[7]), drawn.size());
					body = "<trivias>" + String.join("", drawn.subList(0, count)) + "</trivias>";
				} else {
					body = "<badAppkey>Unknown appkey</badAppkey>";
				}
			} else {
				status = 404;
				body = "<error>Unknown request</error>";
			}
			byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		System.out.println("TriviaServer listening on 127.0.0.1:9090, " + trivias.size() + " questions from " + file);
	}
}
