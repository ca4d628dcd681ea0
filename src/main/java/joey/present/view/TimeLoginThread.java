/*
 * Background thread that replaces TimeDataView's UDP socket with a fresh one and sends a
 * "login,<quoteCode>" datagram to the quote server. It then prepares a 1000-byte packet in
 * sendPacket for incoming data and starts a new receive thread and a new heartbeat thread on the
 * owner. It runs off the main thread because the name lookup and the send can block.
 */
package joey.present.view;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class TimeLoginThread extends Thread 
{

	TimeLoginThread(TimeDataView owner) 
	{
        this.owner = owner;
    }

    
    public final void run() 
    {
        try 
        {
            // The old socket is closed and both thread references are cleared before the new
            // socket exists. Any exception skips the remaining steps without notice, so later
            // threads are not started.
            owner.socket.close();
            owner.receiver = null;
            owner.sender = null;
            owner.socket = new DatagramSocket();
            String send = String.format((new StringBuilder()).append("login,").append(owner.quoteCode).toString(), new Object[0]);
            byte bytes[] = send.getBytes();
            InetAddress inetaddress = InetAddress.getByName("m1.fx678.com");
            owner.receivePacket = new DatagramPacket(bytes, bytes.length, inetaddress, 21134);
            owner.socket.send(owner.receivePacket);
            byte buffer[] = new byte[1000];
            owner.sendPacket = new DatagramPacket(buffer, buffer.length);          
            owner.receiver = new ReceiveThread3(owner, owner.loadHandler);
            owner.enableScroller();
            owner.receiver.start();
            owner.sender = new HeartbeatThread3(owner, (byte)0);
            owner.sender.start();
        }        
        catch(Exception e)
        {	
        	
        }
    }
    
    
    
    
    final TimeDataView owner;
}
