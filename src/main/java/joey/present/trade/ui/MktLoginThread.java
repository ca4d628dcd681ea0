/*
 * Logs the market view in to the quote server over UDP, then starts that view's poll thread. It
 * creates the view's socket, sends the fixed login command to the fixed host and port, and stores
 * a 1000-byte receive packet on the view. It then hands off to UpdateReceiveThread with the view's
 * uiHandler.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * 行情登录线程
 */
final class MktLoginThread extends Thread {
    MktLoginThread(JYMktCenterView mktCenterView, String name) {
        super(name);
        this.mktCenterView = mktCenterView;
    }

    final JYMktCenterView mktCenterView;

    @Override
    public final void run() {
        // Any exception, from the host lookup to the send, ends the thread silently and no poll
        // thread is started.
        try {
            mktCenterView.prepareConnection();
            mktCenterView.logger.log();
            mktCenterView.udpSocket = new DatagramSocket(); // 创建UDP套接字
            
            String loginCmd = String.format("login,24k"); // 格式化登录命令
            
            byte[] cmdBytes = loginCmd.getBytes(); // 转为字节数组
            InetAddress inetAddress = InetAddress.getByName("quote.example"); // 获取服务器地址
            int port = (int)21134;
            // The outgoing login packet is kept in the field named recvPacket, and the receive
            // buffer in sendPacket.
            mktCenterView.recvPacket = new DatagramPacket(cmdBytes, cmdBytes.length, inetAddress, port);
            mktCenterView.udpSocket.send(mktCenterView.recvPacket); // 发送登录数据包
            
            byte[] buffer = new byte[1000]; // 创建接收缓冲区
            mktCenterView.sendPacket = new DatagramPacket(buffer, buffer.length); // 创建数据包(用于接收数据)
            
            mktCenterView.pollThread = new UpdateReceiveThread(mktCenterView, mktCenterView.uiHandler); // 创建轮询线程
            mktCenterView.pollThread.start(); // 启动轮询线程
        } catch (Exception e) {
        }
    }
}
