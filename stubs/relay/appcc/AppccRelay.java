/*
 * Stand-in for the APPCC relay service, which can't be had here: a small working
 * replacement on one port, for the tests (in-process) and to run alone (main).
 * TLS only, with the self-signed relay.p12 that the build makes (see pom.xml).
 *   wss /connection/wait?key=K             the tablet waits here
 *   GET /connection/send?key=K&data=JSON   the phone's side: pushes JSON to the tablet waiting with K
 *   GET /connection/feedback/send?key=K&data=...   the tablet's login result: recorded and printed
 */
package appcc;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import fi.iki.elonen.NanoWSD;

public class AppccRelay extends NanoWSD {

	private final Map<String, WebSocket> waiting = new ConcurrentHashMap<String, WebSocket>();
	/** key -> data of each feedback received */
	public final Map<String, String> feedback = new ConcurrentHashMap<String, String>();

	public AppccRelay(int port) throws IOException {
		super(port);
		makeSecure(makeSSLSocketFactory("/relay.p12", "appcc-relay".toCharArray()), null);
	}

	public static void main(String[] args) throws IOException {
		AppccRelay relay = new AppccRelay(Integer.parseInt(args[0]));
		relay.start(0, false);
		System.out.println("APPCC relay stand-in on port " + relay.getListeningPort());
	}

	/** pushes data to the tablet waiting with key; false when none waits */
	public boolean send(String key, String data) {
		WebSocket socket = waiting.get(key);
		if (socket == null)
			return false;
		try {
			socket.send(data);
			return true;
		} catch (IOException e) {
			waiting.remove(key, socket);
			return false;
		}
	}

	@Override
	public Response serve(IHTTPSession session) {
		if (isWebsocketRequested(session) && !"/connection/wait".equals(session.getUri()))
			return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no such websocket");
		return super.serve(session);
	}

	@Override
	protected WebSocket openWebSocket(final IHTTPSession handshake) {
		final String key = handshake.getParms().get("key");
		return new WebSocket(handshake) {

			@Override
			protected void onOpen() {
				waiting.put(key, this);
			}

			@Override
			protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
				waiting.remove(key, this);
			}

			@Override
			protected void onMessage(WebSocketFrame message) {
			}

			@Override
			protected void onPong(WebSocketFrame pong) {
			}

			@Override
			protected void onException(IOException exception) {
			}
		};
	}

	@Override
	protected Response serveHttp(IHTTPSession session) {
		String key = session.getParms().get("key");
		String data = session.getParms().get("data");
		if ("/connection/feedback/send".equals(session.getUri())) {
			System.out.println("feedback key=" + key + " data=" + data);
			feedback.put(key, data);
			return newFixedLengthResponse("ok");
		}
		if ("/connection/send".equals(session.getUri()))
			return send(key, data) ? newFixedLengthResponse("ok")
					: newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no tablet waits with key " + key);
		return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
	}
}
