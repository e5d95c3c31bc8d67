// A plain stand-in for the game's server, which is not rebuilt here: one player and its messages
// in memory, each request printed. Run: java stubs/GameServer.java [port] (8765 as in app.jad).
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;

/**
 * Splits the query into fields, then acts on act: profile answers one pipe-joined line, inbox one
 * line per message sent to the player, and every other request answers empty.
 */
public class GameServer {
	public static void main(String[] args) throws Exception {
		String[] player= {"1", "Игрок", "Московская область", "Москва", "Счастливый"};
		List<String[]> messages= new ArrayList<>();
		int[] next= {1};
		HttpServer server= HttpServer.create(new InetSocketAddress(args.length > 0 ? Integer.parseInt(args[0]) : 8765), 0);
		server.createContext("/", x -> {
			Map<String, String> q= new HashMap<>();
			for (String p : String.valueOf(x.getRequestURI().getRawQuery()).split("&")) {
				String[] kv= p.split("=", 2);
				q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			System.out.println(q);
			String act= q.get("act"), out= "";
			if ("profile".equals(act)) {
				out= String.join("|", player);
			} else if ("status".equals(act)) {
				player[4]= q.get("text");
			} else if ("send".equals(act)) {
				messages.add(new String[] {"" + next[0]++, q.getOrDefault("from", player[0]), q.get("to"),
						"" + System.currentTimeMillis(), "Сообщение", q.get("text")});
			} else if ("delete".equals(act)) {
				messages.removeIf(m -> m[0].equals(q.get("id")));
			} else if ("inbox".equals(act)) {
				for (String[] m : messages) {
					if (m[2].equals(player[0])) {
						out+= String.join("|", m[0], m[1], m[3], m[4], m[5]) + "\n";
					}
				}
			}
			byte[] b= out.getBytes("UTF-8");
			x.sendResponseHeaders(200, b.length > 0 ? b.length : -1);
			x.getResponseBody().write(b);
			x.close();
		});
		server.start();
	}
}
