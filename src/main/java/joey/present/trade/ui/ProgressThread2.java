/*
 * Calls activity.sendHeartbeat once on a background thread. This happens only if requestUpdate set
 * state to 1 before start; otherwise run returns immediately. Exceptions are printed.
 */
package joey.present.trade.ui;

import android.os.Handler;

class ProgressThread2 extends Thread {
	//默认状态为0
	int state = 0;
	Handler handler;
	
	final JYwtmxview activity;
	public ProgressThread2(JYwtmxview activity,Handler handler) {
		super("ProgressThread");
		this.activity = activity;
		this.handler = handler;
	}

	public void requestUpdate(){
		//state变量置为1，run时执行一次sendHeartbeat
		this.state = 1;	
	}
	@Override
	public void run() {
		//调用requestUpdate后状态为1，执行一次sendHeartbeat
		if(1 == this.state) {
			try
			{
				this.activity.sendHeartbeat();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			} 
		}
	}
}
