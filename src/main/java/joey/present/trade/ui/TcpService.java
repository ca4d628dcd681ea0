package joey.present.trade.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Selector;

import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.SocketHolder;
import joey.present.util.AppLogger;

/**
 * The trading session: opens the trade socket for the login type (SocketConnectThread2), reads the
 * server's frames into broadcasts (TcpReader) and sends a heartbeat every 10 s (HeartbeatThread4).
 * Started with the extras "logintype" (simu, real, simu_dasai) and, for simu_dasai, "lastname12".
 */
public class TcpService extends Service {
	/**
	 * Static and shared by every instance: true from onStartCommand until onDestroy.
	 */
	static boolean serviceReady = false;
	/**
	 * Read by TcpReader's loop. Cleared here, on a log-off, on a failed reconnect and on a dropped
	 * login.
	 */
	boolean keepRunning = false;
	AppLogger logger = AppLogger.getInstance();
	String loginType;
	/**
	 * -1 when "lastname12" is missing, as for logins other than simu_dasai.
	 */
	int simuVariant = -1;
	Selector selector;
	TcpReader readTask;
	Thread readThread;

	@Override
	public IBinder onBind(Intent intent) {
		return new TcpServiceBinder(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		logger.log();
		loginType = intent.getStringExtra("logintype");
		simuVariant = intent.getIntExtra("lastname12", -1);
		serviceReady = true;
		keepRunning = true;
		new SocketConnectThread2(this, "TCPClientConnect Thread").start();
		new HeartbeatThread4(this).start();
		// Not sticky: the system does not recreate a killed service on its own, so no session
		// resumes without a new start.
		return START_NOT_STICKY;
	}

	/** Called by SocketConnectThread2 once the socket is open: the first time the login may start, after a reconnect the session logs in again. */
	final void connected() {
		sendBroadcast(new Intent(TradingJY.running ? "android.intent.action.JD_JY_relogin" : "android.intent.action.JD_JY_TCP_SERVICE"));
	}

	/** Heartbeat 0x1000, 20 bytes: [20][0x1000][username]. */
	final void sendHeartbeat() throws IOException {
		byte[] packet = new byte[20];
		// The header is the same as in every client packet: length 20, command 0x1000, then a
		// 16-byte name slot. Longer names are cut to 16 bytes.
		System.arraycopy(PacketEncoder.encode((short) 20), 0, packet, 0, 2);
		System.arraycopy(PacketEncoder.encode((short) 0x1000), 0, packet, 2, 2);
		if (LoginTab.accountName != null) {
			byte[] name = LoginTab.accountName.getBytes();
			System.arraycopy(name, 0, packet, 4, Math.min(name.length, 16));
		}
		// Before a connect or after a drop, the beat is skipped without error.
		if (SocketHolder.channel != null && SocketHolder.channel.isConnected()) {
			SocketHolder.channel.write(ByteBuffer.wrap(packet));
		}
	}

	@Override
	public void onDestroy() {
		logger.log();
		serviceReady = false;
		// keepRunning is cleared before the channel closes, so the reader's resulting error is
		// only logged, not treated as a drop to reconnect.
		keepRunning = false;
		try {
			if (SocketHolder.channel != null) {
				SocketHolder.channel.close();
			}
			if (selector != null) {
				// wakeup ends the reader's select wait at once instead of after up to 1 s.
				selector.wakeup();
			}
		} catch (IOException e) {
			logger.log();
		}
		super.onDestroy();
	}
}
