/*
 * Repeats the login sequence of UserinfoLoginThread for the account view. It marks the view
 * resumed and visible, opens a new UDP socket and sends the fixed login command. It then starts a
 * fresh AutoUpdateThread on the view's handler. Any exception ends the thread silently, and no
 * updater is started.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * 重新发送登录信息
 */
final class UserinfoRetryLoginThread extends Thread {
    UserinfoRetryLoginThread(JYUserinfoview userinfoView, String tag) {
        super(tag);
        this.userinfoView = userinfoView;
    }

    final JYUserinfoview userinfoView;

    @Override
    public final void run() {
        try {
            JYUserinfoview.setResumed(userinfoView);
            userinfoView.visible = true; // 设置可见标志
            // The new socket replaces the view's socket field, which the update loop reads on
            // every receive.
            userinfoView.socket = new DatagramSocket(); // 创建UDP套接字
            String cmd = String.format("login,24k"); // 创建登录命令
            byte[] loginBytes = cmd.getBytes();
            InetAddress serverAddr = InetAddress.getByName("quote.example"); // 获取服务器地址
            int port = (int)21134; // 端口号
            userinfoView.recvPacket = new DatagramPacket(loginBytes, loginBytes.length, serverAddr, port); // 创建数据包
            userinfoView.socket.send(userinfoView.recvPacket); // 发送登录命令
            byte[] recvBuf = new byte[1000]; // 创建接收缓冲区
            userinfoView.sendPacket = new DatagramPacket(recvBuf, recvBuf.length); // 创建数据包
            userinfoView.refreshThread = new AutoUpdateThread(userinfoView, userinfoView.handler); // 创建自动更新线程
            userinfoView.refreshThread.start(); // 启动自动更新线程
        } catch (Exception e) {
        }
    }
}
