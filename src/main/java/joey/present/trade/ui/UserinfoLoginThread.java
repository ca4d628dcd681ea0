/*
 * Sends the quote login for the account view over UDP and starts AutoUpdateThread to receive the
 * updates. It calls setResumed and sets visible before opening the socket, since the update loop
 * runs only while the view's resumed field is true. It then sends the fixed login command to the
 * fixed host and port and stores a 1000-byte receive packet on the view. Any exception ends the
 * thread silently without starting the updater.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * 登录线程
 */
final class UserinfoLoginThread extends Thread {
    UserinfoLoginThread(JYUserinfoview userinfoView, String name) {
        super(name);
        this.userinfoView = userinfoView;
    }

    final JYUserinfoview userinfoView;

    @Override
    public final void run() {
        try {
            JYUserinfoview.setResumed(userinfoView);
            userinfoView.visible = true; // 设置可见标志
            userinfoView.socket = new DatagramSocket(); // 创建UDP套接字
            String loginCommand = String.format("login,24k"); // 创建登录命令
            byte[] commandBytes = loginCommand.getBytes();
            InetAddress serverAddress = InetAddress.getByName("quote.example"); // 获取服务器地址
            int port = (int)21134; // 端口号
            // recvPacket holds the outgoing login packet, and sendPacket below holds the empty
            // receive buffer.
            userinfoView.recvPacket = new DatagramPacket(commandBytes, commandBytes.length, serverAddress, port); // 创建数据包
            userinfoView.socket.send(userinfoView.recvPacket); // 发送登录命令
            byte[] recvBuffer = new byte[1000]; // 创建接收缓冲区
            userinfoView.sendPacket = new DatagramPacket(recvBuffer, recvBuffer.length); // 创建数据包
            userinfoView.refreshThread = new AutoUpdateThread(userinfoView, userinfoView.handler); // 创建自动更新线程
            userinfoView.refreshThread.start(); // 启动自动更新线程
        } catch (Exception e) {
        }
    }
}
