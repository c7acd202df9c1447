/*
 * Opens a websocket in the constructor, blocking until the handshake ends, and throws if it fails.
 * Each text frame then goes to the one handler set last. Connection open and close are ignored,
 * and errors are only logged.
 */
package cn.zenmeto.tablet.xiaozhi.net;

import java.io.IOException;
import java.net.URI;

import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * websocket 客户端：构造时连接，收到的每条文本消息交给 MessageHandler
 *
 */
public class WebsocketClientEndpoint {

	/**
	 * Set from the caller's thread but read on the client's receive thread; volatile makes a newly
	 * set handler visible there.
	 */
	private volatile MessageHandler messageHandler;

	public WebsocketClientEndpoint(URI endpointURI, boolean isSsl) throws IOException, InterruptedException {
		WebSocketClient client = new WebSocketClient(endpointURI) {

			@Override
			public void onOpen(ServerHandshake handshake) {
			}

			@Override
			public void onMessage(String message) {
				// Messages that arrive before any handler is set are dropped.
				if (messageHandler != null)
					messageHandler.handleMessage(message);
			}

			@Override
			public void onClose(int code, String reason, boolean remote) {
			}

			@Override
			public void onError(Exception ex) {
				android.util.Log.e(WebsocketClientEndpoint.class.getName(), ex.toString());
			}
		};
		// With isSsl the socket comes from the platform's default TLS factory; this must happen
		// before connecting.
		if (isSsl)
			client.setSocketFactory(SSLSocketFactory.getDefault());
		// Once construction returns, the socket is connected; otherwise an IOException is thrown.
		if (!client.connectBlocking())
			throw new IOException("websocket connect fail: " + endpointURI);
	}

	public void addMessageHandler(MessageHandler msgHandler) {
		this.messageHandler = msgHandler;
	}

	public static interface MessageHandler {
		public void handleMessage(String message);
	}
}
