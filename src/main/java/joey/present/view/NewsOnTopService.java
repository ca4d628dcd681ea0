/*
 * Bound service that hands out a LocalBinder built around itself and exposes a NewsToastHandler
 * that other code can post to; onDestroy releases any datagram socket it holds.
 */
package joey.present.view;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.net.DatagramSocket;

public class NewsOnTopService extends Service {    
	
    private DatagramSocket RX_datagramsocket;    
	 
    private boolean RX_ListeningFlag = true;
    
    private String newsMessage = "";
    
    private int count = 0;
    
    private LocalBinder binder = new LocalBinder(this);  

    
	public Handler handler = new NewsToastHandler(this);
	
    @Override  
    public IBinder onBind(Intent intent) {  
    	 return binder;    
    }  
    
    @Override  
    public void onCreate() {  
        super.onCreate();   
    }
    
    @Override  
    public void onStart(Intent intent, int startId) {  
        super.onStart(intent, startId);  
    }  
      
    @Override  
    public int onStartCommand(Intent intent, int flags, int startId) 
    {  
        return super.onStartCommand(intent, flags, startId);  
    }  
      
    @Override  
    public void onDestroy() {  
    	// Closing the socket first also makes a receive blocked on it throw, and only then is
    	// RX_ListeningFlag, which starts true, cleared.
    	if (RX_datagramsocket != null) {
    		RX_datagramsocket.close();	
    	}
    	RX_ListeningFlag = false;
    }  
    
 }
